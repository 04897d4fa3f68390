/*
 * Collects the values for a comment on a notice: four int ids (an @-user, a message, an
 * announcement and an ad), the name of the user being answered and the text. Each field has a
 * plain getter and setter and no checks are made.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class DeliverNoticeComment implements Serializable {
    /**
     * The four int ids start at 0, so any id a caller does not set is sent as 0 rather than left
     * out.
     */
    private int atUserId;
    private int msgId;
    private int announceId;
    private int adId;
    /**
     * The two String fields start as null if never set.
     */
    private String toUserName;
    private String content;

    public int getAtUserId() {
        return atUserId;
    }

    public void setAtUserId(int atUserId) {
        this.atUserId = atUserId;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getAnnounceId() {
        return announceId;
    }

    public void setAnnounceId(int announceId) {
        this.announceId = announceId;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
