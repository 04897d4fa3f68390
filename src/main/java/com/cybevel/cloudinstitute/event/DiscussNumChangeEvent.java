/*
 * Immutable payload carrying the new comment count, set in the constructor and read through
 * getNum.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 评论数量变化
 */
public class DiscussNumChangeEvent {
    private int num;

    public DiscussNumChangeEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
