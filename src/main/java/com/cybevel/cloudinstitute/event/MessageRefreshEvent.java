/*
 * Immutable unread-message count, set in the constructor and exposed only by getMessage_count.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 未读消息数量
 */
public class MessageRefreshEvent {
    private int message_count;

    public MessageRefreshEvent(int message_count) {
        this.message_count = message_count;
    }

    public int getMessage_count() {
        return message_count;
    }
}
