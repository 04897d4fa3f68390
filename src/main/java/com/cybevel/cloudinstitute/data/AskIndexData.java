/*
 * Holds the top-level list response: a code, a beginTime string, one AskPageData page, and flags
 * and a page path describing the current viewer. The class only stores values through plain
 * getters and setters, with no checks.
 */
package com.cybevel.cloudinstitute.data;

/**
 *   问问列表数据
 */
public class AskIndexData {

    /**
     * code and beginTime are kept exactly as set; code starts at 0 and beginTime at null.
     */
    private int code;
    private String beginTime;
    private AskPageData askPage;
    private int myIsVip;// 当前登录的人是否是vip 1  是， 0  不是

    private int myIsCertifiedTeacher;// 当前登录的人是否是老师： 1  是， 0  不是
    private int myIsAssistant; // 当前登录的人是否是助教： 1  是， 0  不是
    private String vipIntroducePath;// vip介绍页面的地址

    public int getMyIsAssistant() {
        return myIsAssistant;
    }

    public void setMyIsAssistant(int myIsAssistant) {
        this.myIsAssistant = myIsAssistant;
    }

    public int getMyIsCertifiedTeacher() {
        return myIsCertifiedTeacher;
    }

    public void setMyIsCertifiedTeacher(int myIsCertifiedTeacher) {
        this.myIsCertifiedTeacher = myIsCertifiedTeacher;
    }

    public int getMyIsVip() {
        return myIsVip;
    }

    public void setMyIsVip(int myIsVip) {
        this.myIsVip = myIsVip;
    }

    public String getVipIntroducePath() {
        return vipIntroducePath;
    }

    public void setVipIntroducePath(String vipIntroducePath) {
        this.vipIntroducePath = vipIntroducePath;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public AskPageData getAskPage() {
        return askPage;
    }

    public void setAskPage(AskPageData askPage) {
        this.askPage = askPage;
    }

    /**
     * Uses a bracket format, unlike the brace style of the other classes. It prints only code,
     * beginTime and askPage, so the viewer flags and vipIntroducePath never appear in this text.
     */
    @Override
    public String toString() {
        return "AskIndexData [code=" + code + ", beginTime=" + beginTime
                + ", askPage=" + askPage + "]";
    }

}
