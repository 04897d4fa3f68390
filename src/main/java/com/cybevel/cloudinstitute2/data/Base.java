/*
 * Serializable bean for a response that carries a numeric code and message, plus reward figures
 * such as experience, integral and gold gains, level and upgrade data. Values arrive through the
 * setters or through XStream mapping, where the alias fixes the element name of notice. getMessage
 * is the only accessor that changes what it returns, and toString prints only some of the fields.
 */
package com.cybevel.cloudinstitute2.data;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Every field is a primitive, a String or a Notice, so Java serialization of an instance also
 * needs Notice to be serializable whenever notice is non-null.
 */
public class Base implements Serializable {

    /**
     * These float experience and gold values are kept apart from the int addExperienceValue and
     * addGoldValue declared further down; no code here converts one into the other.
     */
    private float addExperienceAdditionalValue;
    private float discountGoldValue;
    private float additionExperienceValue;
    private int infinite;
    private boolean hasAnswerRedEnvelopes;
    private boolean hasAuthorizationBinding;

    public float getAddExperienceAdditionalValue() {
        return addExperienceAdditionalValue;
    }

    public void setAddExperienceAdditionalValue(float addExperienceAdditionalValue) {
        this.addExperienceAdditionalValue = addExperienceAdditionalValue;
    }

    public float getDiscountGoldValue() {
        return discountGoldValue;
    }

    public void setDiscountGoldValue(float discountGoldValue) {
        this.discountGoldValue = discountGoldValue;
    }

    public float getAdditionExperienceValue() {
        return additionExperienceValue;
    }

    public void setAdditionExperienceValue(float additionExperienceValue) {
        this.additionExperienceValue = additionExperienceValue;
    }

    public int getInfinite() {
        return infinite;
    }

    public void setInfinite(int infinite) {
        this.infinite = infinite;
    }

    public boolean isHasAnswerRedEnvelopes() {
        return hasAnswerRedEnvelopes;
    }

    public void setHasAnswerRedEnvelopes(boolean hasAnswerRedEnvelopes) {
        this.hasAnswerRedEnvelopes = hasAnswerRedEnvelopes;
    }

    public boolean isHasAuthorizationBinding() {
        return hasAuthorizationBinding;
    }

    public void setHasAuthorizationBinding(boolean hasAuthorizationBinding) {
        this.hasAuthorizationBinding = hasAuthorizationBinding;
    }

    /**
     * The alias matches the field name, so XStream reads and writes this field as a "notice"
     * element; the field is protected, so subclasses can use it directly as well as through
     * getNotice.
     */
    @XStreamAlias("notice")
    protected Notice notice;
    private int code;
    private String message;

    private int addExperienceValue;
    private int addIntegralValue;
    private int addGoldValue;
    private int currentLevel;/*当前等级*/
    /**
     * Stored as an int, not a boolean, so callers must compare it with the numeric values the data
     * source sends.
     */
    private int isUpgrade;/*是否升级*/
    private int upgradeGoldValue;/*升级需要的金币*/
    private int data;

    public int getAddExperienceValue() {
        return addExperienceValue;
    }

    public void setAddExperienceValue(int addExperienceValue) {
        this.addExperienceValue = addExperienceValue;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Notice getNotice() {
        return notice;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    /**
     * A null message comes back as "" so callers can use it without a null check; setMessage still
     * stores null as given, so the field itself may be null.
     */
    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public int getIsUpgrade() {
        return isUpgrade;
    }

    public void setIsUpgrade(int isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public int getUpgradeGoldValue() {
        return upgradeGoldValue;
    }

    public void setUpgradeGoldValue(int upgradeGoldValue) {
        this.upgradeGoldValue = upgradeGoldValue;
    }

    @Override
    public String toString() {
        // Leaves out message and the six fields declared at the top (the three floats, infinite
        // and the two flags), so log output built from this never shows them.
        return "Base{" +
                "notice=" + notice +
                ", code=" + code +
                ", addExperienceValue=" + addExperienceValue +
                ", addIntegralValue=" + addIntegralValue +
                ", addGoldValue=" + addGoldValue +
                ", currentLevel=" + currentLevel +
                ", isUpgrade=" + isUpgrade +
                ", upgradeGoldValue=" + upgradeGoldValue +
                ", data=" + data +
                '}';
    }

}
