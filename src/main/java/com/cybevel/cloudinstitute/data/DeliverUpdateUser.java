/*
 * Gathers profile fields for a user update: identity type, sex, college, major, birthday, avatar,
 * introduction and nickname. Six of the fields can be set by callers, while introduce and nickname
 * can only be read.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class DeliverUpdateUser implements Serializable {
    private int identityType;
    private int sex;
    private String collegeName;
    private String majorName;
    /**
     * birthday is kept as a String, so this class does no date parsing or format check.
     */
    private String birthday;
    private String avatar;
    /**
     * introduce and nickname have getters but no setters, so an instance built in code always
     * reports null for them.
     */
    private String introduce;
    private String nickname;

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getNickname() {
        return nickname;
    }
}
