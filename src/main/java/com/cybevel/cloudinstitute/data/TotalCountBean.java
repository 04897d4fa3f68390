/*
 * Holds unread-message counts per category plus the type of the most recent message, as plain int
 * fields with getters and setters. Every field starts at 0 until a setter runs, so a count that
 * was never filled in reads as zero rather than as missing.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

import java.io.Serializable;

/**
 * Because the class implements Serializable, all six int fields take part in Java serialization;
 * fields of Base are included only if Base is itself serializable.
 */
public class TotalCountBean extends Base implements Serializable {
    private int askAttentionCount; //	关注的试题的未读消息数
    private int askMsgCount;//	试题问答消息数目
    private int sysMsgCount;//	系统消息数目
    private int testpaperMsgCount;//	试卷消息书目
    private int vipAskMsgCount;//    vip老师回复消息数

    /**
     * Unlike the five counts above, recentType is left out of toString, so log output never shows
     * it.
     */
    private int recentType;//最近一条消息类型

    public int getAskAttentionCount() {
        return askAttentionCount;
    }

    public void setAskAttentionCount(int askAttentionCount) {
        this.askAttentionCount = askAttentionCount;
    }

    public int getRecentType() {
        return recentType;
    }

    public void setRecentType(int recentType) {
        this.recentType = recentType;
    }

    public int getAskMsgCount() {
        return askMsgCount;
    }

    public void setAskMsgCount(int askMsgCount) {
        this.askMsgCount = askMsgCount;
    }

    public int getSysMsgCount() {
        return sysMsgCount;
    }

    public void setSysMsgCount(int sysMsgCount) {
        this.sysMsgCount = sysMsgCount;
    }

    public int getTestpaperMsgCount() {
        return testpaperMsgCount;
    }

    public void setTestpaperMsgCount(int testpaperMsgCount) {
        this.testpaperMsgCount = testpaperMsgCount;
    }

    public int getVipAskMsgCount() {
        return vipAskMsgCount;
    }

    public void setVipAskMsgCount(int vipAskMsgCount) {
        this.vipAskMsgCount = vipAskMsgCount;
    }

    @Override
    public String toString() {
        // Prints the five counts only; recentType is omitted.
        return "TotalCountBean{" +
                "askAttentionCount=" + askAttentionCount +
                ", askMsgCount=" + askMsgCount +
                ", sysMsgCount=" + sysMsgCount +
                ", testpaperMsgCount=" + testpaperMsgCount +
                ", vipAskMsgCount=" + vipAskMsgCount +
                '}';
    }
}
