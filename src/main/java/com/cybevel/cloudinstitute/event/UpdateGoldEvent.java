/*
 * Immutable state code fixed at construction and read through getState.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 金币或类目变化; state 7005 刷新用户信息
 */
public class UpdateGoldEvent {
    private int state;

    public UpdateGoldEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
