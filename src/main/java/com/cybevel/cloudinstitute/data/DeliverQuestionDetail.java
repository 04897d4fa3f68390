/*
 * Carries a refresh flag, an ask ID, a page number and an optional begin-time string. All four can
 * be read and changed through getters and setters.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 问答详情 页面传值
 *
 */

public class DeliverQuestionDetail {
    private boolean flag_refresh;  //是否刷新数据
    private int askId;
    private int page;
    private String beginTime;

    /**
     * Leaves beginTime null; only the four-argument overload sets it.
     */
    public DeliverQuestionDetail(boolean flag_refresh, int askId, int page) {
        this.flag_refresh = flag_refresh;
        this.askId = askId;
        this.page = page;
    }

    public DeliverQuestionDetail(boolean flag_refresh, int askId, int page, String beginTime) {
        this.flag_refresh = flag_refresh;
        this.askId = askId;
        this.page = page;
        this.beginTime = beginTime;
    }

    public boolean isFlag_refresh() {
        return flag_refresh;
    }

    public void setFlag_refresh(boolean flag_refresh) {
        this.flag_refresh = flag_refresh;
    }

    public int getAskId() {
        return askId;
    }

    public void setAskId(int askId) {
        this.askId = askId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    @Override
    public String toString() {
        // Builds a debug string with beginTime in quotes. For example, flag_refresh true, askId 5,
        // page 1 and no begin time give DeliverQuestionDetail{flag_refresh=true, askId=5, page=1,
        // beginTime='null'}.
        return "DeliverQuestionDetail{" +
                "flag_refresh=" + flag_refresh +
                ", askId=" + askId +
                ", page=" + page +
                ", beginTime='" + beginTime + '\'' +
                '}';
    }
}
