package com.cybevel.cloudinstitute.event;

/**
 * 同学圈界面关闭推荐用户界面
 */
public class TimelineRecommendUserCloseEvent {
}
