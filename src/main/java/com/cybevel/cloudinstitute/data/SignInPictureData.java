/*
 * Response with a code and one DataBean holding an id, the checkInDays count and the two strings
 * imgs and shareImgs.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class SignInPictureData implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private int checkInDays;
        /**
         * imgs and shareImgs are single Strings, not lists, so splitting either one into several
         * values is up to the caller.
         */
        private String imgs;
        private String shareImgs;

        public int getId() {
            return id;
        }

        public int getCheckInDays() {
            return checkInDays;
        }

        public String getImgs() {
            return imgs;
        }

        public String getShareImgs() {
            return shareImgs;
        }
    }
}
