/*
 * Search response that splits users into attentionUser and noAttentionUser lists, both holding the
 * same AttentionUserBean type, next to a response code.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchUserData implements Serializable {
    private int code;
    /**
     * Both lists are typed as ArrayList rather than List, so callers get the concrete class and
     * its methods directly; the getters return the stored lists themselves.
     */
    private ArrayList<AttentionUserBean> attentionUser;
    private ArrayList<AttentionUserBean> noAttentionUser;

    public int getCode() {
        return code;
    }

    public ArrayList<AttentionUserBean> getAttentionUser() {
        return attentionUser;
    }

    public ArrayList<AttentionUserBean> getNoAttentionUser() {
        return noAttentionUser;
    }

    /**
     * uid and name can be changed through setters, while avatar has only a getter.
     */
    public static class AttentionUserBean implements Serializable {
        private int uid;
        private String name;
        private String avatar;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
