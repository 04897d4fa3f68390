/*
 * Holds a login state code, set only by the constructor.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 登录状态改变
 */
public class ChangedStateEvent {
    private int state;

    public ChangedStateEvent(int state) {
        this.state = state;
    }
}
