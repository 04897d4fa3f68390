/*
 * Holds an auth info response: an int code and one UserAuthInfoDataBean with an int status plus
 * real_name, mobile, id_no, id_img and remark strings. All values are read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class UserAuthInfoBean implements Serializable {
    private int code;
    private UserAuthInfoDataBean userAuthInfo;

    public int getCode() {
        return code;
    }

    public UserAuthInfoDataBean getUserAuthInfo() {
        return userAuthInfo;
    }

    public static class UserAuthInfoDataBean implements Serializable {
        /**
         * status is a bare int; the meaning of each value is not set out in this class, and 0 is
         * also what an unset field holds.
         */
        private int status;
        private String real_name;
        private String mobile;
        private String id_no;
        private String id_img;
        private String remark;

        public int getStatus() {
            return status;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getId_no() {
            return id_no;
        }

        public String getId_img() {
            return id_img;
        }

        public String getRemark() {
            return remark;
        }
    }
}
