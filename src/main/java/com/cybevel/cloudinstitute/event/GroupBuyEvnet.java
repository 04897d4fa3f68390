/*
 * Mutable payload for the group-buy page: type picks the action, while groupUrl and introduction
 * carry its data.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 团购页事件: type 0 重新加载, 1 显示介绍
 */
public class GroupBuyEvnet {
    /**
     * Defaults to 0, so an event whose type is never set asks for a reload.
     */
    private int type;
    private String groupUrl;
    private String introduction;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroupUrl() {
        return groupUrl;
    }

    public void setGroupUrl(String groupUrl) {
        this.groupUrl = groupUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
