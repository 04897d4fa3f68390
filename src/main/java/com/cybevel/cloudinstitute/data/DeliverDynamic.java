/*
 * Collects the values for publishing a post: content, img, at and topicIds strings, optional video
 * info and optional share details. Callers start from one of two createInstance overloads. The
 * shorter one covers a plain post, and the longer one adds share id, type and title. Setters then
 * cover anything else.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 动态发表实体类
 */

public class DeliverDynamic {
    private String content;
    private String img;
    /**
     * Neither factory sets videoInfo or shareSummary, so they stay null unless setVideoInfo or
     * setShareSummary is called.
     */
    private String videoInfo;
    private String at;
    private String topicIds;
    private int shareId;
    private int shareType;
    private String shareTitle;
    private String shareSummary;


    private DeliverDynamic() {

    }

    private DeliverDynamic(String content, String img, String at, String topicIds) {
        this.content = content;
        this.img = img;
        this.at = at;
        this.topicIds = topicIds;

    }

    private DeliverDynamic(String content, String img, String at, String topicIds, int shareId,
                           int shareType, String shareTitle) {
        this.content = content;
        this.img = img;
        this.at = at;
        this.topicIds = topicIds;
        this.shareId = shareId;
        this.shareType = shareType;
        this.shareTitle = shareTitle;
    }

    /**
     * Leaves shareId and shareType at 0 and shareTitle null, so a reader can't tell this apart
     * from a share whose id and type were set to 0.
     */
    public static DeliverDynamic createInstance(String content, String img, String at, String topicIds) {
        return new DeliverDynamic(content, img, at, topicIds);
    }

    /**
     * Example: createInstance(c, i, a, t, 12, 2, "x") gives shareId 12, shareType 2 and shareTitle
     * "x", with the other four fields from the first arguments and still no shareSummary.
     */
    public static DeliverDynamic createInstance(String content, String img, String at, String topicIds,
                                                int shareId, int shareType, String shareTitle) {
        return new DeliverDynamic(content, img, at, topicIds, shareId, shareType, shareTitle);
    }

    public String getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(String videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(String img) {
        this.img = img;
    }


    public void setAt(String at) {
        this.at = at;
    }

    public void setTopicIds(String topicIds) {
        this.topicIds = topicIds;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }


    public String getAt() {
        return at;
    }

    public String getTopicIds() {
        return topicIds;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }
}
