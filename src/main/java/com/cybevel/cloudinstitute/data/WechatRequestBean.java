/*
 * Holds a response of an int code, a msg string and a ParamMapEntity with six values, all
 * read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class WechatRequestBean implements Serializable {
    private int code;
    private String msg;
    private ParamMapEntity paramMap;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ParamMapEntity getParamMap() {
        return paramMap;
    }

    /**
     * Five of the six values are Strings; timestamp is a long, so it can hold values above the int
     * range. The values are returned as stored, with no signing or checking here.
     */
    public static class ParamMapEntity implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private long timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
