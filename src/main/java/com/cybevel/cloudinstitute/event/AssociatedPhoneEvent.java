/*
 * Wraps one type code; the no-argument constructor leaves it at 0.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 手机号绑定; type 5 为修改手机号
 */
public class AssociatedPhoneEvent {
    private int type;

    public AssociatedPhoneEvent() {
    }

    public AssociatedPhoneEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
