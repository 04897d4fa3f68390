/*
 * Holds a user's level state: current and next level names, experience totals, a progress value
 * kept as both a string and an int, VIP and max-level flags, and the list of levels. The three
 * experience values have two setters each, one taking float and one taking int, and their getters
 * return a boxed Float.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class UserLevelData {
    private int code;
    private int isVip;
    private float additionExperience;//附加经验值
    private float discountGold;//每天抵扣金币的金额
    private int currentLevelId;
    private String currentLevelName;
    /**
     * currentPercent and currentPercentAndroid are separate fields; neither is derived from the
     * other here.
     */
    private String currentPercent;
    private int currentPercentAndroid;
    private int isMaxLevel;//0:不是最高等级;1：是最高等级
    private float nextExperience;
    private String nextLevelName;
    private float nextSurplusExperience;
    private float totalExperience;
    /**
     * The setter keeps the given list reference, so later changes to that list show through
     * getUserLevels.
     */
    private List<UserLevel> userLevels;

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public float getAdditionExperience() {
        return additionExperience;
    }

    public void setAdditionExperience(float additionExperience) {
        this.additionExperience = additionExperience;
    }

    public float getDiscountGold() {
        return discountGold;
    }

    public void setDiscountGold(float discountGold) {
        this.discountGold = discountGold;
    }

    public int getCurrentPercentAndroid() {
        return currentPercentAndroid;
    }

    public void setCurrentPercentAndroid(int currentPercentAndroid) {
        this.currentPercentAndroid = currentPercentAndroid;
    }

    /**
     * Float overload; a call with a float argument such as 5.0f resolves here, while a plain int
     * literal resolves to the int overload further down.
     */
    public void setNextExperience(float nextExperience) {
        this.nextExperience = nextExperience;
    }

    public void setNextSurplusExperience(float nextSurplusExperience) {
        this.nextSurplusExperience = nextSurplusExperience;
    }

    public void setTotalExperience(float totalExperience) {
        this.totalExperience = totalExperience;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCurrentLevelId() {
        return currentLevelId;
    }

    public void setCurrentLevelId(int currentLevelId) {
        this.currentLevelId = currentLevelId;
    }

    public String getCurrentLevelName() {
        return currentLevelName;
    }

    public void setCurrentLevelName(String currentLevelName) {
        this.currentLevelName = currentLevelName;
    }

    public String getCurrentPercent() {
        return currentPercent;
    }

    public void setCurrentPercent(String currentPercent) {
        this.currentPercent = currentPercent;
    }

    public int getIsMaxLevel() {
        return isMaxLevel;
    }

    public void setIsMaxLevel(int isMaxLevel) {
        this.isMaxLevel = isMaxLevel;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    /**
     * Boxes the primitive on each call, so it never returns null.
     */
    public Float getNextExperience() {
        return nextExperience;
    }

    /**
     * The int is widened to float, which can round: 16777217 is stored as 16777216.0f because a
     * float holds only 24 bits of mantissa.
     */
    public void setNextExperience(int nextExperience) {
        this.nextExperience = nextExperience;
    }

    public Float getNextSurplusExperience() {
        return nextSurplusExperience;
    }

    public void setNextSurplusExperience(int nextSurplusExperience) {
        this.nextSurplusExperience = nextSurplusExperience;
    }

    public Float getTotalExperience() {
        return totalExperience;
    }

    public void setTotalExperience(int totalExperience) {
        this.totalExperience = totalExperience;
    }

    public List<UserLevel> getUserLevels() {
        return userLevels;
    }

    public void setUserLevels(List<UserLevel> userLevels) {
        this.userLevels = userLevels;
    }
}
