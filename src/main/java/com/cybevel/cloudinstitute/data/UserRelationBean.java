/*
 * Models one page of related users: a list of UserRelationData with firstPage and lastPage flags.
 * Both flags start false, so a page that filled neither reads as a middle page. Each entry is
 * read-only apart from status, which has a setter so a shown entry can change in place.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class UserRelationBean implements Serializable {
    private List<UserRelationData> list;
    private boolean firstPage;
    private boolean lastPage;

    public List<UserRelationData> getList() {
        return list;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    /**
     * One related user; userId is an int and avatar, levels, major_name, college_name and
     * second_category are Strings.
     */
    public static class UserRelationData implements Serializable {
        private String nickname;
        private int userId;
        private int status;
        private String avatar;
        private int isCertifiedTeacher;
        private int isAssistant;
        /**
         * isCertifiedTeacher, isAssistant and isVip are ints, not booleans.
         */
        private int isVip;
        private String levels;
        private String major_name;
        private String college_name;
        private String second_category;

        public String getNickname() {
            return nickname;
        }

        public int getUserId() {
            return userId;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only setter in the entry; for example a status of 0 can be set to 1 on the item
         * already in the list.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getAvatar() {
            return avatar;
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

        public String getLevels() {
            return levels;
        }

        public String getMajor_name() {
            return major_name;
        }

        public String getCollege_name() {
            return college_name;
        }

        public String getSecond_category() {
            return second_category;
        }
    }
}
