package com.cybevel.cloudinstitute.event;

/**
 * 首页刷新
 */
public class HomeFragmentRefreshEvent {
}
