/*
 * Wraps the detail of an essential: an int code plus a data block with an audit status, an
 * introduction, a praise flag and a list of users who praised it. Each entry in that list carries
 * only a user id and an image. All fields are read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class EssentialDetailData implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int audit_status;
        private String introduce;
        /**
         * isParise is an int rather than a boolean; this class attaches no meaning to any
         * particular value.
         */
        private int isParise;
        /**
         * Returned as stored and null if never filled.
         */
        private List<EssentialPraiseBean> essential_praise;

        public int getAudit_status() {
            return audit_status;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getIsParise() {
            return isParise;
        }

        public List<EssentialPraiseBean> getEssential_praise() {
            return essential_praise;
        }

        public static class EssentialPraiseBean implements Serializable {
            private int user_id;
            private String user_img;

            public int getUser_id() {
                return user_id;
            }

            public String getUser_img() {
                return user_img;
            }
        }
    }
}
