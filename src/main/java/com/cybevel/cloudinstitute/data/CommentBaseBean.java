/*
 * Comment response: a code, a CommentListData payload and a nested Question with an id, a title
 * and an int type.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class CommentBaseBean implements Serializable {
    private int code;
    private CommentListData data;
    private Question question;

    public int getCode() {
        return code;
    }

    public CommentListData getData() {
        return data;
    }

    public Question getQuestion() {
        return question;
    }

    public static class Question implements Serializable {
        private int id;
        private String title;
        /**
         * Int type that stays 0 unless filled; this class does not define its values.
         */
        private int type;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}
