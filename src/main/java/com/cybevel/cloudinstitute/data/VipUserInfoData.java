/*
 * Holds a VIP user's state: remaining days, a VIP flag, end time, the link for the buy page and a
 * small nested user record. Nothing in the class computes one field from another, so remainingDays
 * and vipEndTime can disagree if they are set apart.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

/**
 * Vip用户信息
 */

public class VipUserInfoData extends Base {
    private int remainingDays;
    /**
     * Int flag stored as given; no check on its range is made here.
     */
    private int isVip;
    private UserBean user;
    private String vipUrl;//立即购买界面的跳转url
    /**
     * Kept as a string; no date parsing is done here.
     */
    private String vipEndTime;

    public int getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    public void setVipUrl(String vipUrl) {
        this.vipUrl = vipUrl;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    /**
     * Static nested class, so it can be created without an outer VipUserInfoData instance.
     */
    public static class UserBean{
        /**
         * Accessors keep the underscore, as getNick_name and setNick_name.
         */
        private String nick_name;
        private int id;
        private String avatar;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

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
    }

}
