/*
 * Carries a string tag and the closed flag, both set once in the constructor.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 广告弹窗关闭; closed 为 true 时是点了关闭按钮
 */
public class AdDialogDismissEvent {
    private String tag;
    private boolean closed;

    public AdDialogDismissEvent(String tag, boolean closed) {
        this.tag = tag;
        this.closed = closed;
    }
}
