/*
 * Has no state, so receivers can act only on its type.
 */
package com.cybevel.cloudinstitute.event;

/** 通过eventbus 刷新评价列表Events
 *
 */

public class EvluateListEvnet {

    public EvluateListEvnet(){
        //刷新评价列表
    }
}
