/*
 * Immutable refresh type fixed at construction and read through getExType.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 复习列表刷新; exType 1 回到顶部并刷新
 */
public class ReviewExEvent {
    private int exType;

    public ReviewExEvent(int exType) {
        this.exType = exType;
    }

    public int getExType() {
        return exType;
    }
}
