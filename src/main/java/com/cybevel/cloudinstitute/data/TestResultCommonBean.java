/*
 * Data holder for a finished test's shared result: timings, user name and avatar, counts, rates,
 * the answer sheet, and the error breakdown by chapter and by category. Every field is stored as
 * set, with plain getters and setters and no checks.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class TestResultCommonBean {

    /**
     * Both times are plain ints, and the class fixes no unit for them.
     */
    private int finishTime;
    private int recommendTime;
    private String shareTypeName;
    private String userName;
    private String userAvatar;
    /**
     * Nothing here keeps total, rightCount and noAnswerCount consistent with each other or with
     * the answer sheet's size.
     */
    private int total;
    /**
     * correctRate is stored as set and never derived from rightCount and total; for example 8
     * right out of 10 still gives whatever rate the caller passes in.
     */
    private float correctRate;
    /**
     * Unlike correctRate this rate is held as text, so it is shown as it arrives and cannot be
     * used in arithmetic without parsing.
     */
    private String defeatRate;
    private int rightCount;
    private int noAnswerCount;
    /**
     * One DoExameBean per answer-sheet entry; the list may be null if it was never set.
     */
    private List<DoExameBean> sheetList;
    private List<ErrorChapter> errorChapter;//错题的章节分布
    private List<ErrorCategory> errorCategoryList;//错题的常见类别

    public int getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(int finishTime) {
        this.finishTime = finishTime;
    }

    public int getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(int recommendTime) {
        this.recommendTime = recommendTime;
    }

    public String getShareTypeName() {
        return shareTypeName;
    }

    public void setShareTypeName(String shareTypeName) {
        this.shareTypeName = shareTypeName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public float getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }

    public String getDefeatRate() {
        return defeatRate;
    }

    public void setDefeatRate(String defeatRate) {
        this.defeatRate = defeatRate;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public int getNoAnswerCount() {
        return noAnswerCount;
    }

    public void setNoAnswerCount(int noAnswerCount) {
        this.noAnswerCount = noAnswerCount;
    }

    public List<DoExameBean> getSheetList() {
        return sheetList;
    }

    public void setSheetList(List<DoExameBean> sheetList) {
        this.sheetList = sheetList;
    }

    public List<ErrorChapter> getErrorChapter() {
        return errorChapter;
    }

    public void setErrorChapter(List<ErrorChapter> errorChapter) {
        this.errorChapter = errorChapter;
    }

    public List<ErrorCategory> getErrorCategoryList() {
        return errorCategoryList;
    }

    public void setErrorCategoryList(List<ErrorCategory> errorCategoryList) {
        this.errorCategoryList = errorCategoryList;
    }
}
