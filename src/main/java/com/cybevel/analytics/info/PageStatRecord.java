/*
 * Plain data holder for one page visit: the page id and value, the user and category it belonged
 * to, and its start, duration and end. It has no behaviour beyond getters and setters, so keeping
 * startTimestamp, duration and the two text times consistent is up to whoever fills it in.
 */
package com.cybevel.analytics.info;

/**
 * 一次页面停留的统计记录，存在本地数据库里，批量上传成功后删除
 */
public class PageStatRecord {
    /**
     * A boxed Long, so unlike the long fields it can be null.
     */
    private Long id;
    private String pageId;
    private String value;
    private String valueId;
    private String userId;
    private String categoryId;
    /**
     * Start in milliseconds; startTime and endTime are the same moments as text.
     */
    private long startTimestamp;
    /**
     * Defaults to 0 when never set.
     */
    private long duration;
    private String startTime;
    private String endTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
