package com.cybevel.cloudinstitute.event;

/**
 * 网页刷新
 */
public class WebViewRefreshEvent {
}
