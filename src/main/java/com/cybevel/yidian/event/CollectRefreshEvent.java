package com.cybevel.yidian.event;

/**
 * 收藏变化, 收藏页重新加载
 */
public class CollectRefreshEvent {
}
