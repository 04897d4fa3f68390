/*
 * Models one account on the client: User extends UserData, adding profile text, role flags,
 * counters, cybevel_token, appKey and study plan data to the nickname and invite count it
 * inherits. Most fields have a getter and setter so the object can be edited in place after it is
 * loaded; a few are only read, and password, rememberMe and currentLevel are only written. The
 * nested StudyPlan is serializable on its own, and User gets Serializable through UserData, so the
 * whole object can be written with Java serialization.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * nick_name and restInviteCount are inherited from UserData and read through its getters.
 */
public class User extends UserData {
    private int id;
    private String avatar;
    private String mobile;
    private String birthday;
    /**
     * sex is a plain int code; the values it takes are not defined in this class.
     */
    private int sex;
    /**
     * levels is a String, kept apart from the Integer currentLevel; setting one never changes the
     * other.
     */
    private String levels;
    private String college_name;
    private String major_name;
    private String second_category;
    private String introduce;
    private int identity_type;
    /**
     * Its boolean getter is named isIs_phd, following the field name.
     */
    private boolean is_phd;
    /**
     * isVip, isCertifiedTeacher and isAssistant are ints, not booleans, so a caller compares
     * against a number rather than testing true or false.
     */
    private int isVip;
    private int isCertifiedTeacher;
    private int isAssistant;
    /**
     * userGold is a whole-number int with a setter, so a balance change such as 150 to 120 is made
     * by calling setUserGold(120) directly.
     */
    private int userGold;
    /**
     * cybevel_token and appKey are stored as given; nothing here checks or clears them.
     */
    private String cybevel_token;
    private String appKey;
    private int is_wechat_or_qq;
    /**
     * The counters from dynamicCount to buyed_count are independent ints with setters; none is
     * recomputed from another, so each must be updated by whoever changes the related data.
     */
    private int dynamicCount;
    private int fansCount;
    private int followerCount;
    private int myReply;
    private int attentionAskCount;
    private int wait_comment_count;
    private int shop_enter_status;
    private int publish_count;
    private int saled_count;
    private int buyed_count;
    private int rewardsStatus;
    private boolean hasAddress;
    /**
     * hw_open_id and hw_type are separate fields with separate setters; nothing here keeps them in
     * step.
     */
    private String hw_open_id;
    private int hw_type;
    /**
     * study_plan is only read, with no setter; planName and planId are separate flat fields, so
     * getPlanId does not look into study_plan.
     */
    private StudyPlan study_plan;
    private boolean newAccount;
    // kept on this device, not sent by the server
    private String password;
    /**
     * rememberMe and password are written here through their setters and kept with the rest of the
     * object.
     */
    private boolean rememberMe;
    private String planName;
    private int planId;
    /**
     * currentLevel is a boxed Integer, so unlike the int fields it can hold null; unboxing it into
     * an int while null throws NullPointerException.
     */
    private Integer currentLevel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public String getCollege_name() {
        return college_name;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public String getMajor_name() {
        return major_name;
    }

    public void setMajor_name(String major_name) {
        this.major_name = major_name;
    }

    public String getSecond_category() {
        return second_category;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIdentity_type() {
        return identity_type;
    }

    public boolean isIs_phd() {
        return is_phd;
    }

    public void setIs_phd(boolean is_phd) {
        this.is_phd = is_phd;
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

    public int getIsAssistant() {
        return isAssistant;
    }

    public void setIsAssistant(int isAssistant) {
        this.isAssistant = isAssistant;
    }

    public int getUserGold() {
        return userGold;
    }

    public void setUserGold(int userGold) {
        this.userGold = userGold;
    }

    public String getCybevel_token() {
        return cybevel_token;
    }

    public void setCybevel_token(String cybevel_token) {
        this.cybevel_token = cybevel_token;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getIs_wechat_or_qq() {
        return is_wechat_or_qq;
    }

    public void setIs_wechat_or_qq(int is_wechat_or_qq) {
        this.is_wechat_or_qq = is_wechat_or_qq;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getMyReply() {
        return myReply;
    }

    public void setMyReply(int myReply) {
        this.myReply = myReply;
    }

    public int getAttentionAskCount() {
        return attentionAskCount;
    }

    public void setAttentionAskCount(int attentionAskCount) {
        this.attentionAskCount = attentionAskCount;
    }

    public int getWait_comment_count() {
        return wait_comment_count;
    }

    public void setWait_comment_count(int wait_comment_count) {
        this.wait_comment_count = wait_comment_count;
    }

    public int getShop_enter_status() {
        return shop_enter_status;
    }

    public void setShop_enter_status(int shop_enter_status) {
        this.shop_enter_status = shop_enter_status;
    }

    public int getPublish_count() {
        return publish_count;
    }

    public void setPublish_count(int publish_count) {
        this.publish_count = publish_count;
    }

    public int getSaled_count() {
        return saled_count;
    }

    public void setSaled_count(int saled_count) {
        this.saled_count = saled_count;
    }

    public int getBuyed_count() {
        return buyed_count;
    }

    public void setBuyed_count(int buyed_count) {
        this.buyed_count = buyed_count;
    }

    public int getRewardsStatus() {
        return rewardsStatus;
    }

    public void setRewardsStatus(int rewardsStatus) {
        this.rewardsStatus = rewardsStatus;
    }

    /**
     * hasAddress is read-only in this class, as are second_category, introduce, identity_type and
     * study_plan.
     */
    public boolean isHasAddress() {
        return hasAddress;
    }

    public String getHw_open_id() {
        return hw_open_id;
    }

    public void setHw_open_id(String hw_open_id) {
        this.hw_open_id = hw_open_id;
    }

    public int getHw_type() {
        return hw_type;
    }

    public void setHw_type(int hw_type) {
        this.hw_type = hw_type;
    }

    public StudyPlan getStudy_plan() {
        return study_plan;
    }

    /**
     * newAccount is false until setNewAccount(true) is called or the field is otherwise filled.
     */
    public boolean isNewAccount() {
        return newAccount;
    }

    public void setNewAccount(boolean newAccount) {
        this.newAccount = newAccount;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setCurrentLevel(Integer currentLevel) {
        this.currentLevel = currentLevel;
    }

    /**
     * Plan reference with an int id and a plan_name; both read-only.
     */
    public static class StudyPlan implements Serializable {
        private int id;
        private String plan_name;

        public int getId() {
            return id;
        }

        public String getPlan_name() {
            return plan_name;
        }
    }
}
