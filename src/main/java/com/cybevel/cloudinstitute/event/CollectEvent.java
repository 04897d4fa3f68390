package com.cybevel.cloudinstitute.event;

/**
 * 收藏变化, 错题页重新加载
 */
public class CollectEvent {
}
