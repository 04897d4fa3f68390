/*
 * Holds a balance response: a code, the user's gold count, an order id, study plan flags and an
 * image path, an aliStatus value, and a nested PageGoldActivity. Accessors pass values through
 * unchanged, and there is no toString override.
 */
package com.cybevel.cloudinstitute.data;

public class BalanceGlod {
    private int code;
    private int userGold;
    private String orderId;
    /**
     * isBuyStudyPlan is an int, not a boolean, so callers compare it by value; it starts at 0.
     */
    private int isBuyStudyPlan;
    private String plan_pic;//学习规划图片
    private int android_show;//0表示不显示 1表示显示


    public int getAndroid_show() {
        return android_show;
    }

    public void setAndroid_show(int android_show) {
        this.android_show = android_show;
    }

    public String getPlan_pic() {
        return plan_pic;
    }

    public void setPlan_pic(String plan_pic) {
        this.plan_pic = plan_pic;
    }

    public int getIsBuyStudyPlan() {
        return isBuyStudyPlan;
    }

    public void setIsBuyStudyPlan(int isBuyStudyPlan) {
        this.isBuyStudyPlan = isBuyStudyPlan;
    }

    /**
     * aliStatus starts at 1, not 0, so an instance keeps 1 unless setAliStatus is called; every
     * other int field here starts at 0.
     */
    private int aliStatus = 1;
    /**
     * Held by reference and null until set; getPageGoldActivity returns that same object.
     */
    private PageGoldActivity pageGoldActivity;

    public int getAliStatus() {
        return aliStatus;
    }

    public void setAliStatus(int aliStatus) {
        this.aliStatus = aliStatus;
    }

    public int getUserGold() {
        return userGold;
    }

    public void setUserGold(int userGold) {
        this.userGold = userGold;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public PageGoldActivity getPageGoldActivity() {
        return pageGoldActivity;
    }

    public void setPageGoldActivity(PageGoldActivity pageGoldActivity) {
        this.pageGoldActivity = pageGoldActivity;
    }
}
