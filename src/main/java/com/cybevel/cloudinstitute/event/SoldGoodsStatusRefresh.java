/*
 * Stateless; receivers react only to its type.
 */
package com.cybevel.cloudinstitute.event;

public class SoldGoodsStatusRefresh {
    public SoldGoodsStatusRefresh(){
        //刷新售卖中的商品状态
    }
}
