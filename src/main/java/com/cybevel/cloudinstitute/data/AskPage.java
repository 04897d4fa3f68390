/*
 * Holds one question entry, with ids, content, poster details, badge flags, reward fields, an
 * optional BestAskMsg and image data. It shares many field names with AskContentData but is a
 * separate type, and nothing here converts between the two. Most fields have a getter and a setter
 * that pass values through unchanged. The image fields have getters only, and the class is not
 * Serializable.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 问问列表数据
 */
public class AskPage {

    /**
     * ask_count is a plain int with no lower bound checked, so any value set here is returned
     * unchanged.
     */
    private int ask_count;
    private int category_id;
    private String content;
    private String create_time;
    private int id;
    private int status;
    /**
     * testitemsId and testitems_id are independent fields with separate accessors, so a caller
     * must read the one that was actually filled; the other stays 0.
     */
    private int testitemsId;
    private String testitemsName;
    private int testitems_id;
    /**
     * question_id defaults to 0 and is not checked against any other id here.
     */
    private int question_id;
    private int user_id;
    private String user_img;
    private String user_name;
    /**
     * Stored by reference: getBestAskMsg returns the same object that was set, or null if none was
     * set.
     */
    private BestAskMsg bestAskMsg;
    private String testpaperName; //试卷名称
    private int reward_gold; // 悬赏的金币个数
    private int reward_status; // 悬赏状态： 0：没有悬赏  1:正在悬赏  2：奖金已发放

    private int isVip; //是否是vip 1:是 0:否
    private int isCertifiedTeacher; //是否是老师1:是 0:否
    private int isAssistant; //是否是助教 1:是 0:否

    /**
     * img, img_height and img_width have getters but no setters in this class, so a new instance
     * returns null, 0 and 0 until the private fields are filled by something other than a setter.
     */
    private String img;
    private int img_height;
    private int img_width;

    /**
     * Returns the stored height as is; 0 means no value was ever written.
     */
    public int getImg_height() {
        return img_height;
    }

    public int getImg_width() {
        return img_width;
    }

    public String getImg() {
        return img;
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

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public String getTestpaperName() {
        return testpaperName;
    }

    public void setTestpaperName(String testpaperName) {
        this.testpaperName = testpaperName;
    }

    public int getIsAssistant() {
        return isAssistant;
    }

    public void setIsAssistant(int isAssistant) {
        this.isAssistant = isAssistant;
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

    public int getAsk_count() {
        return ask_count;
    }

    public void setAsk_count(int ask_count) {
        this.ask_count = ask_count;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public int getTestitemsId() {
        return testitemsId;
    }

    public void setTestitemsId(int testitemsId) {
        this.testitemsId = testitemsId;
    }

    public String getTestitemsName() {
        return testitemsName;
    }

    public void setTestitemsName(String testitemsName) {
        this.testitemsName = testitemsName;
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

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public BestAskMsg getBestAskMsg() {
        return bestAskMsg;
    }

    public void setBestAskMsg(BestAskMsg bestAskMsg) {
        this.bestAskMsg = bestAskMsg;
    }

    /**
     * Dumps every field except img, img_height and img_width. Strings are quoted, so a null
     * user_name prints as user_name='null', and bestAskMsg is printed through its own toString.
     */
    @Override
    public String toString() {
        return "AskPage{" +
                "ask_count=" + ask_count +
                ", category_id=" + category_id +
                ", content='" + content + '\'' +
                ", create_time='" + create_time + '\'' +
                ", id=" + id +
                ", status=" + status +
                ", testitemsId=" + testitemsId +
                ", testitemsName='" + testitemsName + '\'' +
                ", testitems_id=" + testitems_id +
                ", question_id=" + question_id +
                ", user_id=" + user_id +
                ", user_img='" + user_img + '\'' +
                ", user_name='" + user_name + '\'' +
                ", bestAskMsg=" + bestAskMsg +
                ", testpaperName='" + testpaperName + '\'' +
                ", reward_gold=" + reward_gold +
                ", reward_status=" + reward_status +
                ", isVip=" + isVip +
                ", isCertifiedTeacher=" + isCertifiedTeacher +
                ", isAssistant=" + isAssistant +
                '}';
    }
}
