/*
 * Wraps a list of essentials: an int code and a data block whose list holds one ListBean per
 * essential. Each ListBean carries content, ranking, audit details, author fields and three
 * counters. Only the praise, message and browse counters can be changed after the object is
 * filled.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class EssentialListData implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * id, title, content, images, ranking, audit fields and author fields are read-only.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String title;
            private String content;
            /**
             * img_info is a single String; this class does not split or parse it.
             */
            private String img_info;
            private int ranking;
            private int audit_status;
            /**
             * audit_time is kept as a String, so no date parsing takes place here.
             */
            private String audit_time;
            private int user_id;
            private String nick_name;
            private String user_img;
            /**
             * The three counters are ints that default to 0 and are the only fields with setters.
             */
            private int praise_count;
            private int msg_count;
            private int browse_count;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getImg_info() {
                return img_info;
            }

            public int getRanking() {
                return ranking;
            }

            public int getAudit_status() {
                return audit_status;
            }

            public String getAudit_time() {
                return audit_time;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getUser_img() {
                return user_img;
            }

            public int getPraise_count() {
                return praise_count;
            }

            /**
             * Lets a caller change the count locally, for example after a praise, without
             * reloading the entry; the setter does no range check, so a negative value is stored
             * as given.
             */
            public void setPraise_count(int praise_count) {
                this.praise_count = praise_count;
            }

            public int getMsg_count() {
                return msg_count;
            }

            public void setMsg_count(int msg_count) {
                this.msg_count = msg_count;
            }

            public int getBrowse_count() {
                return browse_count;
            }

            public void setBrowse_count(int browse_count) {
                this.browse_count = browse_count;
            }
        }
    }
}
