/*
 * Data holder for a test paper's question-and-answer page: the paper's id and name, two page
 * objects, a total ask count, a begin time, VIP and teacher flags about the asker, the same flags
 * for the current user, and a VIP intro path. Every field has a plain getter and setter with no
 * checks.
 */
package com.cybevel.cloudinstitute.data;

public class TestitemsAskBean {
    /**
     * Kept as delivered; the class gives its values no meaning.
     */
    private int code;
    private int testitemsId;
    private String testitemsName;
    /**
     * Two page objects of different types are held side by side and never merged or checked
     * against each other.
     */
    private QuestionAskPage questionAskPage;
    private TestitemsAskAskPage testitemsAskPage;
    private int askTotalCount;
    /**
     * Kept as a String and never parsed here, so its format is whatever the source supplies.
     */
    private String beginTime;
    /**
     * These int flags accept any value; nothing here limits them to 0 or 1.
     */
    private int isVip;
    private int isCertifiedTeacher;
    private String vipIntroducePath;

    /**
     * These accessors sit above the field they use; Java allows this because a field is in scope
     * throughout its class.
     */
    public int getMyIsAssistant() {
        return myIsAssistant;
    }

    public void setMyIsAssistant(int myIsAssistant) {
        this.myIsAssistant = myIsAssistant;
    }

    private int myIsVip;//我自己的用户数据
    /**
     * The name is used as it stands; its getter and setter are getIsmyIsCertifiedTeacher and
     * setIsmyIsCertifiedTeacher.
     */
    private int ismyIsCertifiedTeacher;//我自己的用户数据
    private int isAssistant;//问题的回答者是否是助教
    private int myIsAssistant;//我是不是助教老师



    public int getIsAssistant() {
        return isAssistant;
    }

    public void setIsAssistant(int isAssistant) {
        this.isAssistant = isAssistant;
    }

    public int getIsmyIsCertifiedTeacher() {
        return ismyIsCertifiedTeacher;
    }

    public void setIsmyIsCertifiedTeacher(int ismyIsCertifiedTeacher) {
        this.ismyIsCertifiedTeacher = ismyIsCertifiedTeacher;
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

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsCertifiedTeacher() {
        return isCertifiedTeacher;
    }

    public void setIsCertifiedTeacher(int isCertifiedTeacher) {
        this.isCertifiedTeacher = isCertifiedTeacher;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public QuestionAskPage getQuestionAskPage() {
        return questionAskPage;
    }

    public void setQuestionAskPage(QuestionAskPage questionAskPage) {
        this.questionAskPage = questionAskPage;
    }

    public int getAskTotalCount() {
        return askTotalCount;
    }

    public void setAskTotalCount(int askTotalCount) {
        this.askTotalCount = askTotalCount;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTestitemsId() {
        return testitemsId;
    }

    public void setTestitemsId(int testitemsId) {
        this.testitemsId = testitemsId;
    }

    public String getTestitemsName() {
        return testitemsName;
    }

    public void setTestitemsName(String testitemsName) {
        this.testitemsName = testitemsName;
    }

    public TestitemsAskAskPage getTestitemsAskPage() {
        return testitemsAskPage;
    }

    public void setTestitemsAskPage(TestitemsAskAskPage testitemsAskPage) {
        this.testitemsAskPage = testitemsAskPage;
    }
}
