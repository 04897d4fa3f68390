package com.cybevel.cloudinstitute.event;

/**
 * 点击分享面板中的按钮, 带按钮 id
 */
public class ShareClickEvent {
    /**
     * Public and not set by default, so subscribers get 0 unless the sender assigns it.
     */
    public int id;
}
