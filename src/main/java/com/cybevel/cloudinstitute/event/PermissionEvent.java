/*
 * Immutable payload with the URL of the QR code image, fixed at construction.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 保存二维码图片前申请存储权限
 */
public class PermissionEvent {
    private String url;

    public PermissionEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
