/*
 * Holds one reply record: ids for the question, the reply and the users involved, text or image
 * content, a like count, whether the reply was accepted, and badge flags for its author. Every
 * field is private, and each one has a getter and a setter that store or return the value as
 * given, with no checks. The class is Serializable, so a whole reply can be handed on as one
 * object. toString lists most fields but leaves out is_zan and level.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * 问问列表回复数据
 */
public class AskCommentData implements Serializable {

    private int id;
    /**
     * Every id defaults to 0 until it is set. No setter rejects 0 or negative values, so a 0 here
     * cannot be told apart from an id that was never filled in.
     */
    private int ask_id;
    private int first_id;
    private int type;
    private int to_user_id;
    private int user_id;
    private int follow_id;
    /**
     * to_user_name is stored apart from to_user_id, and nothing here keeps the two in step, so
     * setting one leaves the other as it was.
     */
    private String to_user_name;

    private int status;
    private String img; // 如果存在,评论为图片评论
    private String content; //评论内容
    private String user_name;
    private String user_img;
    private String create_time;

    private int top_count; //已被赞的次数
    private boolean is_zan; //当前登录用户是否已经赞过该评论

    private int is_accept;//是否被采纳: 1:被采纳 0: 没被采纳
    private int level;
    /**
     * isVip, isAssistant and isCertifiedTeacher are ints, not booleans, so callers must test them
     * by value; each one starts at 0.
     */
    private int isVip;
    private int isAssistant;
    private int isCertifiedTeacher;


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * The getter keeps the field's name, is_zan(), while the setter is setIs_zan, so the pair does
     * not follow one bean naming pattern the way the other accessors do.
     */
    public boolean is_zan() {
        return is_zan;
    }

    public void setIs_zan(boolean is_zan) {
        this.is_zan = is_zan;
    }

    /**
     * Returns the raw int. setIs_accept does no range check, so a value other than 1 or 0 is
     * stored and returned unchanged.
     */
    public int getIs_accept() {
        return is_accept;
    }

    public void setIs_accept(int is_accept) {
        this.is_accept = is_accept;
    }

    public int getIsCertifiedTeacher() {
        return isCertifiedTeacher;
    }

    public void setIsCertifiedTeacher(int isCertifiedTeacher) {
        this.isCertifiedTeacher = isCertifiedTeacher;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getAsk_id() {
        return ask_id;
    }

    public void setAsk_id(int ask_id) {
        this.ask_id = ask_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFirst_id() {
        return first_id;
    }

    public void setFirst_id(int first_id) {
        this.first_id = first_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(int to_user_id) {
        this.to_user_id = to_user_id;
    }

    public int getTop_count() {
        return top_count;
    }

    public void setTop_count(int top_count) {
        this.top_count = top_count;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getFollow_id() {
        return follow_id;
    }

    public void setFollow_id(int follow_id) {
        this.follow_id = follow_id;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsAssistant() {
        return isAssistant;
    }

    public void setIsAssistant(int isAssistant) {
        this.isAssistant = isAssistant;
    }

    /**
     * Builds a one-line dump for logs. String fields are wrapped in single quotes, so a null
     * content prints as content='null', while int fields print bare, e.g. id=0 on a new instance.
     */
    @Override
    public String toString() {
        return "AskCommentData{" +
                "to_user_name='" + to_user_name + '\'' +
                ", img='" + img + '\'' +
                ", content='" + content + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_img='" + user_img + '\'' +
                ", create_time='" + create_time + '\'' +
                ", ask_id=" + ask_id +
                ", status=" + status +
                ", first_id=" + first_id +
                ", type=" + type +
                ", id=" + id +
                ", to_user_id=" + to_user_id +
                ", top_count=" + top_count +
                ", user_id=" + user_id +
                ", follow_id=" + follow_id +
                ", isVip=" + isVip +
                ", is_accept=" + is_accept +
                ", isAssistant=" + isAssistant +
                ", isCertifiedTeacher=" + isCertifiedTeacher +
                '}';
    }
}
