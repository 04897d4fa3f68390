/*
 * Holds the timeline type as a String code given to the constructor.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 动态列表刷新; "0" 全部, "1" 关注
 */
public class TimeLineNewFragmentFreshEvent {
    private String type;

    public TimeLineNewFragmentFreshEvent(String type) {
        this.type = type;
    }
}
