/*
 * Public shareType is assigned directly by the sender; getType just returns it.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 分享成功, 带分享类型
 */
public class ShareSuccessEvent {
    public String shareType;

    public String getType() {
        return shareType;
    }
}
