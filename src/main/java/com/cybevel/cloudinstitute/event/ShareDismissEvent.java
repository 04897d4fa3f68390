package com.cybevel.cloudinstitute.event;

/**
 * 分享面板关闭
 */
public class ShareDismissEvent {
}
