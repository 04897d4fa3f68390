/*
 * Holds no data; receiving it is the whole message.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 刷新发布列表
 */

public class RefreshPublishListEvent {
    public RefreshPublishListEvent() {

    }
}
