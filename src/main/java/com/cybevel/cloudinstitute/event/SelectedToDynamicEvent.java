package com.cybevel.cloudinstitute.event;

/**
 * 切换到动态标签
 */
public class SelectedToDynamicEvent {
}
