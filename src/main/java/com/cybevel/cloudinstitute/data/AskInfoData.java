/*
 * Serializable holder for one question post: its text and images, the asking user and that user's
 * roles, the related test item, paper and category, reward figures and status values. Flags such
 * as isVip or isAttention are plain ints rather than booleans, so callers compare numbers. Only
 * content and isAttention can change after the object is filled; every other field is read through
 * a getter alone.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class AskInfoData implements Serializable {
    private int id;
    private String content;
    private int testitems_id;
    private int isCertifiedTeacher;
    private int isAssistant;
    private int isVip;
    private int ask_count;
    private int user_id;
    private int editStatus;
    private String user_name;
    private String user_img;
    private String testitemsName;
    /**
     * Width and height are ints kept beside the img and small_img URLs; both stay 0 unless filled.
     */
    private int img_height;
    private int img_width;
    private String img;
    private int type;
    private int isAttention;
    private int reward_gold;
    private String testpaperName;
    private String small_img;
    /**
     * The myIs... fields sit beside the matching isVip, isAssistant and isCertifiedTeacher fields;
     * they are separate values, and nothing here relates them.
     */
    private int myIsVip;
    private int myIsAssistant;
    private String vipIntroducePath;
    private int question_id;
    private int delStatus;
    private String college_name;
    private String major_name;
    private String second_category;
    private int level;
    private int reward_status;
    private int myIsCertifiedTeacher;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    /**
     * Content can be replaced in place; editStatus is a separate read-only value that this setter
     * leaves unchanged.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public int getTestitems_id() {
        return testitems_id;
    }

    public int getIsCertifiedTeacher() {
        return isCertifiedTeacher;
    }

    public int getIsAssistant() {
        return isAssistant;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getAsk_count() {
        return ask_count;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getEditStatus() {
        return editStatus;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getTestitemsName() {
        return testitemsName;
    }

    public int getImg_height() {
        return img_height;
    }

    public int getImg_width() {
        return img_width;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }

    public int getIsAttention() {
        return isAttention;
    }

    /**
     * Changes only this object; nothing here sends the new value anywhere.
     */
    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getReward_gold() {
        return reward_gold;
    }

    public String getTestpaperName() {
        return testpaperName;
    }

    public String getSmall_img() {
        return small_img;
    }

    public int getMyIsVip() {
        return myIsVip;
    }

    public int getMyIsAssistant() {
        return myIsAssistant;
    }

    public String getVipIntroducePath() {
        return vipIntroducePath;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public int getDelStatus() {
        return delStatus;
    }

    public String getCollege_name() {
        return college_name;
    }

    public String getMajor_name() {
        return major_name;
    }

    public String getSecond_category() {
        return second_category;
    }

    public int getLevel() {
        return level;
    }

    public int getReward_status() {
        return reward_status;
    }

    public int getMyIsCertifiedTeacher() {
        return myIsCertifiedTeacher;
    }
}
