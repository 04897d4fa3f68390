/*
 * Stateless; the event's type carries the whole meaning.
 */
package com.cybevel.cloudinstitute.event;

public class GoodsListRefreshEvent {
    public GoodsListRefreshEvent(){
        //刷新傲市列表
    }
}
