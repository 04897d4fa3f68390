/*
 * Holds one test question as flat data: options, correct and chosen answers, category, chapter,
 * paper and item ids, status and type codes, reading and picture titles, a shop link, cover images
 * and a group of pic_ fields for picture analysis. It has no constructor and no checks, so each
 * int starts at 0 and each object at null until a setter or deserializer fills it. Lists are
 * stored and returned by reference. It is Serializable without a declared serialVersionUID, so
 * changing its fields changes the derived id, and older serialized copies no longer load.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 试题单元
 *
 */

public class QuestionData implements Serializable {
    /**
     * When a question is serialized, the list and each Opts in it are written with it, so a
     * non-Serializable list or element makes the write fail.
     */
    private List<Opts> optList;//试题选项
    /**
     * answer and myAnswer are separate Strings; nothing here compares them, and either may be
     * null.
     */
    private String answer;//正确答案
    private String myAnswer;//我的答案
    /**
     * category_id and chapter_id are plain ints, so 0 means either unset or an id of 0.
     */
    private int category_id;
    private int chapter_id;
    private String create_time;
    private String explain;
    private int id;
    private int mark;
    private String standpoint;
    private int status;//学习状态  1已学习 0 未学习
    private int testitems_id;
    private int testpaper_id;
    private String title;//题目
    private int type;//试题类型
    /**
     * Per its comment, 1 marks the matching type; any other int, including the default 0, is
     * stored without a check.
     */
    private int isReadType; //连线题：1
    /**
     * Only 0 and 1 are listed, but the setter stores any int.
     */
    private int testpaper_pid;// 0 未将该试题加入记忆列表 1. 已将该试题加入记忆列表
    private String readTitle;//阅读理解题目名字
    private String readPicTitle; //图片解析标题
    /**
     * shopId stays 0 and shopName null when no shop is set, and setting one does not set the
     * other.
     */
    private int shopId; 	//专属门店id
    private String shopName; 	//专属门店名称
    /**
     * Declared as ArrayList, so setCoverImg accepts only an ArrayList, and getCoverImg returns
     * that same list rather than a copy.
     */
    private ArrayList<String> coverImg;//图片封面

    //-----------------图片解析模块----------
    private String pic_title;
    private String pic_explain;
    private String pic_standpoint;
    private String pic_answer;

    public String getPic_answer() {
        return pic_answer;
    }

    public void setPic_answer(String pic_answer) {
        this.pic_answer = pic_answer;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    /**
     * Returns the stored list itself, so edits made through it change this question.
     */
    public List<Opts> getOptList() {
        return optList;
    }

    public void setOptList(List<Opts> optList) {
        this.optList = optList;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getExplain() {
        return pic_explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getStandpoint() {
        return pic_standpoint;
    }

    public void setStandpoint(String standpoint) {
        this.standpoint = standpoint;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTestitems_id() {
        return testitems_id;
    }

    public void setTestitems_id(int testitems_id) {
        this.testitems_id = testitems_id;
    }

    public int getTestpaper_id() {
        return testpaper_id;
    }

    public void setTestpaper_id(int testpaper_id) {
        this.testpaper_id = testpaper_id;
    }

    public String getTitle() {
        return pic_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsReadType() {
        return isReadType;
    }

    public void setIsReadType(int isReadType) {
        this.isReadType = isReadType;
    }

    public int getTestpaper_pid() {
        return testpaper_pid;
    }

    public void setTestpaper_pid(int testpaper_pid) {
        this.testpaper_pid = testpaper_pid;
    }

    public String getReadTitle() {
        return readTitle;
    }

    public String getReadPicTitle() {
        return readPicTitle;
    }

    public void setReadPicTitle(String readPicTitle) {
        this.readPicTitle = readPicTitle;
    }

    public void setReadTitle(String readTitle) {
        this.readTitle = readTitle;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public ArrayList<String> getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(ArrayList<String> coverImg) {
        this.coverImg = coverImg;
    }

    public String getPic_title() {
        return pic_title;
    }

    public void setPic_title(String pic_title) {
        this.pic_title = pic_title;
    }

    public String getPic_explain() {
        return pic_explain;
    }

    public void setPic_explain(String pic_explain) {
        this.pic_explain = pic_explain;
    }

    public String getPic_standpoint() {
        return pic_standpoint;
    }

    public void setPic_standpoint(String pic_standpoint) {
        this.pic_standpoint = pic_standpoint;
    }

    /**
     * Reads each field directly, with Strings in single quotes, so a null prints as 'null' and an
     * empty string as ''.
     */
    @Override
    public String toString() {
        return "QuestionData{" +
                "optList=" + optList +
                ", answer='" + answer + '\'' +
                ", myAnswer='" + myAnswer + '\'' +
                ", category_id=" + category_id +
                ", chapter_id=" + chapter_id +
                ", create_time='" + create_time + '\'' +
                ", explain='" + explain + '\'' +
                ", id=" + id +
                ", mark=" + mark +
                ", standpoint='" + standpoint + '\'' +
                ", status=" + status +
                ", testitems_id=" + testitems_id +
                ", testpaper_id=" + testpaper_id +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", isReadType=" + isReadType +
                ", testpaper_pid=" + testpaper_pid +
                ", readTitle='" + readTitle + '\'' +
                ", readPicTitle='" + readPicTitle + '\'' +
                ", shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", coverImg=" + coverImg +
                ", pic_title='" + pic_title + '\'' +
                ", pic_explain='" + pic_explain + '\'' +
                ", pic_standpoint='" + pic_standpoint + '\'' +
                ", pic_answer='" + pic_answer + '\'' +
                '}';
    }
}
