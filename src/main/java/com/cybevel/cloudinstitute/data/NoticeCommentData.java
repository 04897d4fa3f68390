/*
 * Holds one comment shown in a notice's comment detail: its id and content, user_id, nick_name,
 * avatar, levels and identity_type, and an at_ user id and nickname. It also carries is_parise,
 * is_top_count and top_count, the related msg_id, create_time, and the isAssistant and
 * isCertifiedTeacher flags. All members are plain fields with accessors and no checks; ints
 * default to 0 and strings to null.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * 通知消息中评论详情中的数据
 */
public class NoticeCommentData implements Serializable {

    /**
     * user_id with nick_name, and at_user_id with at_nick_name, are set separately, so either half
     * of a pair can be present without the other.
     */
    private int user_id;
    private int at_user_id;
    private int id;
    private String content;
    private String nick_name;
    private String at_nick_name;
    private int is_parise;
    /**
     * levels is held as a String, not a number.
     */
    private String levels;
    private String avatar;
    private int identity_type;

    /**
     * Returns the 0/1 flag described on the field below; top_count further down is a separate int.
     */
    public int getIs_top_count() {
        return is_top_count;
    }

    public void setIs_top_count(int is_top_count) {
        this.is_top_count = is_top_count;
    }

    private int is_top_count;  //是否亮心 0  1


    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getAt_user_id() {
        return at_user_id;
    }

    public void setAt_user_id(int at_user_id) {
        this.at_user_id = at_user_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAt_nick_name() {
        return at_nick_name;
    }

    public void setAt_nick_name(String at_nick_name) {
        this.at_nick_name = at_nick_name;
    }

    public int getIs_parise() {
        return is_parise;
    }

    public void setIs_parise(int is_parise) {
        this.is_parise = is_parise;
    }

    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public int getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(int identity_type) {
        this.identity_type = identity_type;
    }

    /**
     * msg_id is separate from id; nothing in this class links the two.
     */
    private int msg_id;

    public int getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    /**
     * top_count is not kept in step with is_top_count by any code here.
     */
    private int top_count;

    public int getTop_count() {
        return top_count;
    }

    public void setTop_count(int top_count) {
        this.top_count = top_count;
    }

    /**
     * create_time is stored as a String without parsing.
     */
    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    private int isAssistant; //是否是助教

    public int getIsAssistant() {
        return isAssistant;
    }

    public void setIsAssistant(int isAssistant) {
        this.isAssistant = isAssistant;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    private int isCertifiedTeacher;  //是否是认证老师

    public int getIsCertifiedTeacher() {
        return isCertifiedTeacher;
    }

    public void setIsCertifiedTeacher(int isCertifiedTeacher) {
        this.isCertifiedTeacher = isCertifiedTeacher;
    }
}
