/*
 * Describes one comment on a question: who wrote it and to whom, the text, when it was posted, a
 * top count and three role flags. Every field is read-only except top_count, which callers may
 * change after the object has been filled.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class CommentData implements Serializable {
    private int id;
    private int question_id;
    /**
     * first_id is a String while every other id in this class is an int, so compare it as text,
     * not as a number.
     */
    private String first_id;
    private int user_id;
    private String user_name;
    private String user_img;
    private int to_user_id;
    private String to_user_name;
    private String content;
    private String create_time;
    private int top_count;
    /**
     * isCertifiedTeacher, isAssistant and isVip are kept as int rather than boolean; this class
     * gives no meaning to any particular value.
     */
    private int isCertifiedTeacher;
    private int isAssistant;
    private int isVip;

    public int getId() {
        return id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public String getFirst_id() {
        return first_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getTop_count() {
        return top_count;
    }

    /**
     * Lets a caller change the count locally after the object is loaded; no other field of this
     * class can be changed through a method.
     */
    public void setTop_count(int top_count) {
        this.top_count = top_count;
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
}
