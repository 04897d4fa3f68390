/*
 * Carries a follow ID, a main ID, a target nickname and a timeline list item for posting a
 * comment. Only the implicit no-argument constructor exists, so every value starts at 0 or null
 * and is filled in through setters.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 动态详情页面 发表评论
 *
 */

public class DeliverTimeLineDetailComment {
    private int followId;
    private int mainId;
    private String toUserName;
    private TimeLineNewDataBean.DataBean.ListBean listBean;

    public TimeLineNewDataBean.DataBean.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(TimeLineNewDataBean.DataBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public int getFollowId() {
        return followId;
    }

    public void setFollowId(int followId) {
        this.followId = followId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public int getMainId() {
        return mainId;
    }

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }
}
