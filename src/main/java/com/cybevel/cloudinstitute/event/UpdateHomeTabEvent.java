package com.cybevel.cloudinstitute.event;

/**
 * 更新首页标签
 */
public class UpdateHomeTabEvent {
}
