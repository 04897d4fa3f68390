/*
 * Holds the data for a user's home view: the user, one page of messages, follow status, and counts
 * of asks, activity, followed asks, messages, follows and fans. The fields are independent;
 * nothing here derives one count from another, and each int reads 0 until it is set.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * Serializable, so the nested msgPage and user objects must also be serializable when they are
 * non-null.
 */
public class UserHomeData implements Serializable {

    private MsgPageData msgPage;
    /**
     * Stored as the raw int; this class does not check that the value is in a known range.
     */
    private int attStatus;//0待关注  1已关注  2已关注
    private int askCount;
    private int dynamicCount;//动态数量
    private int attenAskCount;//关注问答数量
    /**
     * Result code kept beside the data; no check on it is made here.
     */
    private int code;
    /**
     * A separate count from dynamicCount and attenAskCount; none is computed from msgPage.
     */
    private int msgCount;
    private User user;
    private int attsCount;//关注数量
    private int fansCount;//粉丝数量

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public int getAttenAskCount() {
        return attenAskCount;
    }

    public void setAttenAskCount(int attenAskCount) {
        this.attenAskCount = attenAskCount;
    }

    public MsgPageData getMsgPage() {
        return msgPage;
    }

    public void setMsgPage(MsgPageData msgPage) {
        this.msgPage = msgPage;
    }

    public int getAttStatus() {
        return attStatus;
    }

    public void setAttStatus(int attStatus) {
        this.attStatus = attStatus;
    }

    public int getAskCount() {
        return askCount;
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getAttsCount() {
        return attsCount;
    }

    public void setAttsCount(int attsCount) {
        this.attsCount = attsCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    @Override
    public String toString() {
        // dynamicCount and attenAskCount are left out of this output.
        return "UserHomeData{" +
                "msgPage=" + msgPage +
                ", attStatus=" + attStatus +
                ", askCount=" + askCount +
                ", code=" + code +
                ", msgCount=" + msgCount +
                ", user=" + user +
                ", attsCount=" + attsCount +
                ", fansCount=" + fansCount +
                '}';
    }
}
