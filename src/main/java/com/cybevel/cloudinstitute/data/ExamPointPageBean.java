/*
 * Holds the data for one exam point page: a code, an ExamPointPage payload, answer counts and a
 * correct rate, collect, buy and unlock flags, four int strengthen flags, ask-related objects and
 * shop data. Each accessor reads or writes one field with no checks or derived values.
 * testitemsAskPage is reachable under two property names, and toString prints every field on one
 * line for logging.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * 考点页面的数据
 */
public class ExamPointPageBean implements Serializable {
    private int askCount;
    private String chapterTitle;
    private int code;
    private ExamPointPage data;
    /**
     * error, right and sum are plain ints supplied from outside; nothing here checks that right
     * plus error fits within sum.
     */
    private int error;
    /**
     * The getter is isCollect() and the setter setCollect, following the JavaBean rule for a
     * boolean property named collect.
     */
    private boolean isCollect;
    private int right;
    private int sum;
    private int zhangwo;
    /**
     * Stored as given and never computed from right and sum here; with right 3 and sum 4 it stays
     * 0.0 unless setRight_rate is called with 0.75.
     */
    private float right_rate;//正确率
    private int questionSize;
    private int testitemsId;
    /**
     * Reuses the FollowListBean type nested in TimelineDataBean rather than a type of its own.
     */
    private TimelineDataBean.FollowListBean askShare;
    private QuestionAskPage testitemsAskPage;
    private IntakeShopData intakeShop;
    /**
     * Accessed as isBuy()/setBuy, so the bean property is named buy, not isBuy.
     */
    private boolean isBuy;//用来标识是否已购买
    private boolean unlock;//用来表示是否解锁

    /**
     * The four strengthen flags are ints, not booleans, so each reads 0 when absent and must be
     * compared as a number.
     */
    private int display_strengthen_role;//用来标识是否有强化版权限
    private int display_strengthen;//用来标识是否lable显示强化
    private int open_strengthen;//是否开启了强化服务
    private int exists_strengthen;//是否存在强化服务

    public int getTestitemsId() {
        return testitemsId;
    }

    public void setTestitemsId(int testitemsId) {
        this.testitemsId = testitemsId;
    }

    public TimelineDataBean.FollowListBean getAskShare() {
        return askShare;
    }

    public void setAskShare(TimelineDataBean.FollowListBean askShare) {
        this.askShare = askShare;
    }

    /**
     * Reads the same field as getQuestionAskPage, so both getters return the same object.
     */
    public QuestionAskPage getTestitemsAskPage() {
        return testitemsAskPage;
    }

    public void setTestitemsAskPage(QuestionAskPage testitemsAskPage) {
        this.testitemsAskPage = testitemsAskPage;
    }

    public int getDisplay_strengthen_role() {
        return display_strengthen_role;
    }

    public void setDisplay_strengthen_role(int display_strengthen_role) {
        this.display_strengthen_role = display_strengthen_role;
    }

    public int getDisplay_strengthen() {
        return display_strengthen;
    }

    public void setDisplay_strengthen(int display_strengthen) {
        this.display_strengthen = display_strengthen;
    }

    public int getOpen_strengthen() {
        return open_strengthen;
    }

    public void setOpen_strengthen(int open_strengthen) {
        this.open_strengthen = open_strengthen;
    }

    public int getExists_strengthen() {
        return exists_strengthen;
    }

    public void setExists_strengthen(int exists_strengthen) {
        this.exists_strengthen = exists_strengthen;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public boolean isBuy() {
        return isBuy;
    }

    /**
     * The parameter is named buy, so the field can be assigned without this; the same holds for
     * setCollect.
     */
    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public QuestionAskPage getQuestionAskPage() {
        return testitemsAskPage;
    }

    /**
     * Writes testitemsAskPage, the field behind getTestitemsAskPage, so a value set through either
     * setter is seen through both getters.
     */
    public void setQuestionAskPage(QuestionAskPage testitemsAskPage) {
        this.testitemsAskPage = testitemsAskPage;
    }

    public int getAskCount() {
        return askCount;
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public int getQuestionSize() {
        return questionSize;
    }

    public void setQuestionSize(int questionSize) {
        this.questionSize = questionSize;
    }

    public float getRight_rate() {
        return right_rate;
    }

    public void setRight_rate(float right_rate) {
        this.right_rate = right_rate;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ExamPointPage getData() {
        return data;
    }

    public void setData(ExamPointPage data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getZhangwo() {
        return zhangwo;
    }

    public void setZhangwo(int zhangwo) {
        this.zhangwo = zhangwo;
    }

    public IntakeShopData getIntakeShop() {
        return intakeShop;
    }

    public void setIntakeShop(IntakeShopData intakeShop) {
        this.intakeShop = intakeShop;
    }

    @Override
    public String toString() {
        // Booleans print as true or false and floats with a decimal point, so right_rate 0.75
        // appears as right_rate=0.75, while nested objects print through their own toString.
        return "ExamPointPageBean{" +
                "askCount=" + askCount +
                ", chapterTitle='" + chapterTitle + '\'' +
                ", code=" + code +
                ", data=" + data +
                ", error=" + error +
                ", isCollect=" + isCollect +
                ", right=" + right +
                ", sum=" + sum +
                ", zhangwo=" + zhangwo +
                ", right_rate=" + right_rate +
                ", questionSize=" + questionSize +
                ", testitemsId=" + testitemsId +
                ", askShare=" + askShare +
                ", testitemsAskPage=" + testitemsAskPage +
                ", intakeShop=" + intakeShop +
                ", isBuy=" + isBuy +
                ", unlock=" + unlock +
                ", display_strengthen_role=" + display_strengthen_role +
                ", display_strengthen=" + display_strengthen +
                ", open_strengthen=" + open_strengthen +
                ", exists_strengthen=" + exists_strengthen +
                '}';
    }
}
