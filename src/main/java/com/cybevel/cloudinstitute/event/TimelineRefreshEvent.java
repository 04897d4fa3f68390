package com.cybevel.cloudinstitute.event;

/**
 * 刷新动态列表
 */
public class TimelineRefreshEvent {
}
