/*
 * Carries an int code fixed when the event is constructed.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 刷新评论列表
 */
public class RefreshCommentEvent {
    private int code;

    public RefreshCommentEvent(int code) {
        this.code = code;
    }
}
