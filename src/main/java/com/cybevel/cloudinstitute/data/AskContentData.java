/*
 * Holds one question entry as shown in a list: ids, text and image content, image size, the
 * poster's name, picture and badges, reward fields, and an optional nested BestAskMsg. Each
 * private field has a getter and a setter that pass the value through unchanged, with no
 * validation or defaults beyond Java's 0 and null. The class is Serializable, and toString gives a
 * readable dump of part of the state.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * 问问列表数据
 */
public class AskContentData implements Serializable {

    /**
     * The int ids start at 0 and accept any value, so 0 is the only sign that a field was never
     * set.
     */
    private int id;
    private int status;
    private int category_id;
    private int testitems_id;
    private int user_id;
    private int ask_count;
    private int question_id;

    private int isVip;
    private int isCertifiedTeacher;
    private String content;
    private String user_name;
    private String user_img;
    /**
     * img and small_img are separate strings, and neither setter fills in the other, so each must
     * be set on its own.
     */
    private String img;
    private int img_width; //上传的图片的宽度
    private int img_height;//上传的图片的高度
    private int level;
    private String create_time;
    private String testitemsName;
    private String testpaperName;
    private String small_img;
    /**
     * Held by reference: getBestAskMsg returns the same instance that was stored, so changes made
     * through it show up in this object. Java serialization of an instance whose bestAskMsg is not
     * null needs BestAskMsg to be Serializable too.
     */
    private BestAskMsg bestAskMsg;
    /**
     * reward_gold and reward_status are plain ints with no range check, so any value passed to
     * their setters is kept as given.
     */
    private int reward_gold;
    private int reward_status;
    /**
     * isVip, isCertifiedTeacher and isAssistant are int flags, not booleans, and callers compare
     * them by value.
     */
    private int isAssistant;

    /**
     * The image size setters come before their getters but behave like every other accessor and
     * store the value exactly as given.
     */
    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public int getImg_height() {
        return img_height;
    }

    public int getImg_width() {
        return img_width;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getReward_gold() {
        return reward_gold;
    }

    public void setReward_gold(int reward_gold) {
        this.reward_gold = reward_gold;
    }

    public int getReward_status() {
        return reward_status;
    }

    public void setReward_status(int reward_status) {
        this.reward_status = reward_status;
    }

    public String getTestpaperName() {
        return testpaperName;
    }

    public void setTestpaperName(String testpaperName) {
        this.testpaperName = testpaperName;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getTestitems_id() {
        return testitems_id;
    }

    public void setTestitems_id(int testitems_id) {
        this.testitems_id = testitems_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getAsk_count() {
        return ask_count;
    }

    public void setAsk_count(int ask_count) {
        this.ask_count = ask_count;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTestitemsName() {
        return testitemsName;
    }

    public void setTestitemsName(String testitemsName) {
        this.testitemsName = testitemsName;
    }

    public String getSmall_img() {
        return small_img;
    }

    public void setSmall_img(String small_img) {
        this.small_img = small_img;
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

    public int getIsAssistant() {
        return isAssistant;
    }

    public void setIsAssistant(int isAssistant) {
        this.isAssistant = isAssistant;
    }

    public BestAskMsg getBestAskMsg() {
        return bestAskMsg;
    }

    public void setBestAskMsg(BestAskMsg bestAskMsg) {
        this.bestAskMsg = bestAskMsg;
    }

    /**
     * Prints the ids, counts, badge flags and strings, with strings in single quotes, so a null
     * img prints as img='null'. bestAskMsg is printed through its own toString, or as null.
     * img_width, img_height, level, question_id, testpaperName, reward_gold, reward_status and
     * isAssistant are left out of the text.
     */
    @Override
    public String toString() {
        return "AskContentData{" +
                "id=" + id +
                ", status=" + status +
                ", category_id=" + category_id +
                ", testitems_id=" + testitems_id +
                ", user_id=" + user_id +
                ", ask_count=" + ask_count +
                ", isVip=" + isVip +
                ", isCertifiedTeacher=" + isCertifiedTeacher +
                ", content='" + content + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_img='" + user_img + '\'' +
                ", img='" + img + '\'' +
                ", create_time='" + create_time + '\'' +
                ", testitemsName='" + testitemsName + '\'' +
                ", small_img='" + small_img + '\'' +
                ", bestAskMsg=" + bestAskMsg +
                '}';
    }
}
