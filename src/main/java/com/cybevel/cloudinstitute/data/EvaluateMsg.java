/*
 * Holds a list of evaluation messages, each carrying the author's id, nickname, avatar, level,
 * three role flags, the content, a creation time, a status and two top counts. Only top_count can
 * be changed after an entry is filled.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class EvaluateMsg implements Serializable {
    private List<EvaluateMsgBean> list;

    public List<EvaluateMsgBean> getList() {
        return list;
    }

    public static class EvaluateMsgBean implements Serializable {
        private int id;
        private int user_id;
        private String nick_name;
        private String avatar;
        private int level;
        /**
         * The role flags are ints rather than booleans, with no meaning attached to particular
         * values here.
         */
        private int isCertifiedTeacher;
        private int isAssistant;
        private int isVip;
        private String content;
        private String create_time;
        private int status;
        /**
         * top_count can be changed by callers, while is_top_count is read-only, so a local change
         * to one does not change the other.
         */
        private int top_count;
        private int is_top_count;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getLevel() {
            return level;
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

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getStatus() {
            return status;
        }

        public int getTop_count() {
            return top_count;
        }

        /**
         * Stores the value as given, with no range check.
         */
        public void setTop_count(int top_count) {
            this.top_count = top_count;
        }

        public int getIs_top_count() {
            return is_top_count;
        }
    }
}
