/*
 * Immutable comment total, fixed at construction and read through getNumber.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 团购评论总数
 */
public class TabNameEvent {
    private int number;

    public TabNameEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
