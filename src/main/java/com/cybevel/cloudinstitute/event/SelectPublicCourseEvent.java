/*
 * Immutable course type code, fixed at construction and read through getType.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 选择公共课: 1 政治, 2 英语, 3 数学
 */
public class SelectPublicCourseEvent {
    private int type;

    public SelectPublicCourseEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
