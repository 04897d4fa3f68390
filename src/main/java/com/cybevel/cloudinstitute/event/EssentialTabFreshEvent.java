/*
 * Holds the position of the selected tab, set once through the constructor.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 干货标签选中, 列表为空时加载
 */
public class EssentialTabFreshEvent {
    private int position;

    public EssentialTabFreshEvent(int position) {
        this.position = position;
    }
}
