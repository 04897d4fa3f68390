/*
 * Describes one task: the experience, points and gold it adds, a visibility flag for each, its
 * title, description and check-in wording, and a target page given as an event or an activity
 * class. It also holds completion and streak counts, whether the reward was gained, a random
 * marker, a task type and an answer state. All members are plain fields with accessors and nothing
 * is derived. currentCount, totalCount and isGet are each set by the caller, with nothing tying
 * them together.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute.event.MyMemberShipBaseEvent;

/**
 * 任务内容Bean
 */

public class MyMemberShipItemData {
    /**
     * Each amount is independent of its visibility flag below; an amount is kept even while its
     * flag is false.
     */
    private int addExperienceValue ;  //增加的经验值
    private int addIntegralValue ;  //增加的积分
    private int addGoldValue ;  //增加的金币
    /**
     * The three flags default to false until set.
     */
    private boolean integralVisible ;
    private boolean experienceVisible;
    private boolean goldVisible;
    private String name;  //任务标题
    private String description;  //内容
    private String howDay;  //显示的是一次签到  还是 连续签到

    /**
     * myMemberShipBaseEvent and appCompatActivity both name a destination; neither is derived from
     * the other, and either may be null.
     */
    private MyMemberShipBaseEvent myMemberShipBaseEvent;  //要跳转的页面

    /**
     * A raw Class, so any class can be stored; nothing here checks its type.
     */
    private Class appCompatActivity;   //要跳转的页面

    private int  totalCount;  //完成总次数

    private boolean changeGoldToExperience;  //用于判断是否经验值和金币一起展示


    private int isGet;   //是否获得  0为为获得  1为已获得
    private int  currentCount;  //当前 完成次数

    /**
     * isRandom is a String rather than a boolean; a fresh bean holds null.
     */
    private String isRandom; //是否是随机
    /**
     * missionType is an int whose values are not interpreted in this class.
     */
    private int missionType;  //任务类型

    /**
     * checkInCount is kept apart from currentCount and totalCount.
     */
    private int checkInCount;  //连续签到次数

    private int isRight;  // 答题状态    0  错    1对  2没答题



    public boolean isChangeGoldToExperience() {
        return changeGoldToExperience;
    }

    public void setChangeGoldToExperience(boolean changeGoldToExperience) {
        this.changeGoldToExperience = changeGoldToExperience;
    }

    public int getMissionType() {
        return missionType;
    }

    public void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    public String getHowDay() {
        return howDay;
    }

    public void setHowDay(String howDay) {
        this.howDay = howDay;
    }

    public MyMemberShipBaseEvent getMyMemberShipBaseEvent() {
        return myMemberShipBaseEvent;
    }

    public void setMyMemberShipBaseEvent(MyMemberShipBaseEvent myMemberShipBaseEvent) {
        this.myMemberShipBaseEvent = myMemberShipBaseEvent;
    }

    public Class getAppCompatActivity() {
        return appCompatActivity;
    }

    public void setAppCompatActivity(Class appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
    }

    /**
     * A fresh bean reads 0, which on the field's scale means wrong, not the unanswered value 2.
     */
    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public boolean isIntegralVisible() {
        return integralVisible;
    }

    public void setIntegralVisible(boolean integralVisible) {
        this.integralVisible = integralVisible;
    }

    public boolean isExperienceVisible() {
        return experienceVisible;
    }

    public void setExperienceVisible(boolean experienceVisible) {
        this.experienceVisible = experienceVisible;
    }

    public boolean isGoldVisible() {
        return goldVisible;
    }

    public void setGoldVisible(boolean goldVisible) {
        this.goldVisible = goldVisible;
    }

    public int getAddExperienceValue() {
        return addExperienceValue;
    }

    public void setAddExperienceValue(int addExperienceValue) {
        this.addExperienceValue = addExperienceValue;
    }

    public int getAddIntegralValue() {
        return addIntegralValue;
    }

    public void setAddIntegralValue(int addIntegralValue) {
        this.addIntegralValue = addIntegralValue;
    }

    public int getAddGoldValue() {
        return addGoldValue;
    }

    public void setAddGoldValue(int addGoldValue) {
        this.addGoldValue = addGoldValue;
    }

    /**
     * A fresh bean reads 0, the not-gained value.
     */
    public int getIsGet() {
        return isGet;
    }

    public void setIsGet(int isGet) {
        this.isGet = isGet;
    }

    public int getCheckInCount() {
        return checkInCount;
    }

    public void setCheckInCount(int checkInCount) {
        this.checkInCount = checkInCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public String getIsRandom() {
        return isRandom;
    }

    public void setIsRandom(String isRandom) {
        this.isRandom = isRandom;
    }


    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
