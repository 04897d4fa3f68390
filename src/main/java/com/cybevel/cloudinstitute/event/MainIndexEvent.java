/*
 * Tab switch target that extends MyMemberShipBaseEvent, so it can stand for a membership task's
 * destination page.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 主页切换标签: index 为主标签, childIndex 为子标签
 */
public class MainIndexEvent extends MyMemberShipBaseEvent {
    public int index;
    public int childIndex;

    public MainIndexEvent() {
    }

    public MainIndexEvent(int index, int childIndex) {
        this.index = index;
        this.childIndex = childIndex;
    }
}
