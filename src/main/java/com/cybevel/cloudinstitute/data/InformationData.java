/*
 * Holds one notification: ids of the message, the sender, the receiver and the related record,
 * plus its read status, kind, title, content, image, url, detail-page choice and time. It also
 * carries the sender and receiver names and avatars, and the int flags isVip, isCertifiedTeacher,
 * isAssistant and isDynamic. The fields from id to from_user_name and the four after create_time
 * are public, so callers can read or write them without the accessors. The flags, img, url and
 * look_detail_type are private. Nothing is validated or derived; unset ints read 0 and strings
 * read null.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * 通知消息Bean
 */
public class InformationData implements Serializable {
    /**
     * 黄V标识
     */
    private int isVip;
    /**
     * 紫V标识
     */
    private int isCertifiedTeacher;

    /**
     * isDynamic is a private int with no value range stated here, and it is omitted from toString.
     */
    private int isDynamic;

    public int id;  //（消息id）
    public int to_user_id;  //（接收方id）
    public int from_user_id;  //（发送放id）
    public int status;  //（消息是否被查看 0未查看  1查看）
    public int type;  //（如果 点赞是 1 消息是 2  系统消息是 3）
    public int key_id;  //关系id（对应 点赞、消息、系统消息）的id
    public String content;  //（内容）
    public String title;  //（标题）
    public String from_user_name;  //（ 发送者姓名）

    private String img;  //图片
    private String url;
    private int look_detail_type;  //1进入动态详情，其他则进入通知消息详情

    /**
     * A fresh bean reads 0 here, which under the field's rule means the notice-detail page rather
     * than the dynamic one.
     */
    public int getLook_detail_type() {
        return look_detail_type;
    }

    public void setLook_detail_type(int look_detail_type) {
        this.look_detail_type = look_detail_type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsDynamic() {
        return isDynamic;
    }

    public void setIsDynamic(int isDynamic) {
        this.isDynamic = isDynamic;
    }

    /**
     * These four public String fields are declared after the accessors above but belong with the
     * public group; create_time is kept unparsed.
     */
    public String create_time;  //（时间）
    public String from_user_img;  //（发送者头像）
    public String to_user_name;  //（接收者姓名）
    public String to_user_img;  //（接受者头像）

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

    public int getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(int from_user_id) {
        this.from_user_id = from_user_id;
    }

    /**
     * A fresh bean reads 0 here, the not-viewed value, until setStatus or a direct write to the
     * public field changes it.
     */
    public int getStatus() {
        return status;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsCertifiedTeacher() {
        return isCertifiedTeacher;
    }

    public void setIsCertifiedTeacher(int isCertifiedTeacher) {
        this.isCertifiedTeacher = isCertifiedTeacher;
    }

    /**
     * isAssistant is private, is declared among the accessors, and like isDynamic is left out of
     * toString.
     */
    private int isAssistant;

    public int getIsAssistant() {
        return isAssistant;
    }

    public void setIsAssistant(int isAssistant) {
        this.isAssistant = isAssistant;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A bean never given a type reads 0, which is none of the three kinds 1, 2 and 3.
     */
    public int getType() {
        return type;
    }   //（如果 点赞是 1 消息是 2  系统消息是 3）

    public void setType(int type) {
        this.type = type;
    }

    public int getKey_id() {
        return key_id;
    }  //关系id（对应 点赞、消息、系统消息）的id

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getContent() {
        return content;
    }  //（内容）

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }  //（标题）

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFrom_user_name() {
        return from_user_name;
    }  //（ 发送者姓名）

    public void setFrom_user_name(String from_user_name) {
        this.from_user_name = from_user_name;
    }

    public String getCreate_time() {
        return create_time;
    }  //（时间）

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFrom_user_img() {
        return from_user_img;
    }  //（发送者头像）

    public void setFrom_user_img(String from_user_img) {
        this.from_user_img = from_user_img;
    }

    public String getTo_user_name() {
        return to_user_name;
    }  //（接收者姓名）

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public String getTo_user_img() {
        return to_user_img;
    }  //（接受者头像）

    public void setTo_user_img(String to_user_img) {
        this.to_user_img = to_user_img;
    }

    /**
     * Prints the public fields plus isVip and isCertifiedTeacher; isDynamic, isAssistant, img, url
     * and look_detail_type do not appear, so logs of this bean omit them.
     */
    @Override
    public String toString() {
        return "InformationData{" +
                "isVip=" + isVip +
                ", isCertifiedTeacher=" + isCertifiedTeacher +
                ", id=" + id +
                ", to_user_id=" + to_user_id +
                ", from_user_id=" + from_user_id +
                ", status=" + status +
                ", type=" + type +
                ", key_id=" + key_id +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", from_user_name='" + from_user_name + '\'' +
                ", create_time='" + create_time + '\'' +
                ", from_user_img='" + from_user_img + '\'' +
                ", to_user_name='" + to_user_name + '\'' +
                ", to_user_img='" + to_user_img + '\'' +
                '}';
    }
}
