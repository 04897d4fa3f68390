/*
 * Holds one question record, adding question fields to the answer state it inherits from
 * MyAnswerBean. Each accessor stores or returns a field reference as it is, with no copying,
 * checking or defaulting, so a list or nested object handed out is the same instance held here.
 * The question's paper is kept both as a nested Testpaper and as the numeric testpaper_id and
 * testpaper_pid, and nothing here keeps them in step. toString writes out the declared fields plus
 * the inherited myanswer and id as one line of text.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable is declared again here. For Java serialization to carry the inherited myanswer and
 * id, MyAnswerBean must itself be Serializable; otherwise those fields come back from its no-arg
 * constructor rather than from the stream.
 */
public class Radioboxte extends MyAnswerBean implements Serializable {
    private String answer;
    private int category_id;
    private int chapter_id;
    private String create_time;
    private String explain;
    /**
     * This is an int flag rather than a boolean, so any value is accepted. It reads as 0 if never
     * set.
     */
    private int isCollect;
    private String mark;
    private String standpoint;
    private int testitems_id;
    private int testpaper_id;
    private String title;
    /**
     * The type is kept as a raw int code. No value is checked here, and an unset type reads as 0.
     */
    private int type;
    private Testpaper testpaper;
    /**
     * The single TestItems and the testitemsList below are stored independently, so setting one
     * leaves the other unchanged.
     */
    private TestItems testitems;
    private List<TestItems> testitemsList;
    /**
     * The options are null until setOpts is called, so callers must check before iterating.
     */
    private List<Opts> opts;
    /**
     * Like type, status is an unchecked int that defaults to 0.
     */
    private int status;
    private int testpaper_pid;//父级 试卷id
    private IntakeShopData intakeShop;
    private String pic_title;
    private String pic_explain;
    private String pic_standpoint;
    /**
     * This is declared as ArrayList rather than List, so setCoverImg accepts only ArrayList
     * instances. The getter hands back the same list, so edits made through it show up here.
     */
    private ArrayList<String> coverImg;

    public String getPic_title() {
        return pic_title;
    }

    public void setPic_title(String pic_title) {
        this.pic_title = pic_title;
    }

    public List<TestItems> getTestitemsList() {
        return testitemsList;
    }

    public void setTestitemsList(List<TestItems> testitemsList) {
        this.testitemsList = testitemsList;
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

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getStandpoint() {
        return pic_standpoint;
    }

    public void setStandpoint(String standpoint) {
        this.standpoint = standpoint;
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

    public Testpaper getTestpaper() {
        return testpaper;
    }

    public void setTestpaper(Testpaper testpaper) {
        this.testpaper = testpaper;
    }

    public TestItems getTestitems() {
        return testitems;
    }

    public void setTestitems(TestItems testitems) {
        this.testitems = testitems;
    }

    public List<Opts> getOpts() {
        return opts;
    }

    public void setOpts(List<Opts> opts) {
        this.opts = opts;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTestpaper_pid() {
        return testpaper_pid;
    }

    public void setTestpaper_pid(int testpaper_pid) {
        this.testpaper_pid = testpaper_pid;
    }

    public IntakeShopData getIntakeShop() {
        return intakeShop;
    }

    public void setIntakeShop(IntakeShopData intakeShop) {
        this.intakeShop = intakeShop;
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

    public ArrayList<String> getCoverImg() {
        return coverImg;
    }

    /**
     * The parameter name cover_img matches the label toString prints for this field, while the
     * field itself is named coverImg.
     */
    public void setCoverImg(ArrayList<String> cover_img) {
        this.coverImg = cover_img;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are printed bare. myanswer and id
        // are not declared in this class and are read from MyAnswerBean, so they must stay visible
        // to subclasses there. Nested objects and lists print through their own toString, and a
        // null field prints as the word null.
        return "Radioboxte{" +
                "myanswer='" + myanswer + '\'' +
                ", answer='" + answer + '\'' +
                ", category_id=" + category_id +
                ", chapter_id=" + chapter_id +
                ", create_time='" + create_time + '\'' +
                ", explain='" + explain + '\'' +
                ", id=" + id +
                ", isCollect=" + isCollect +
                ", mark='" + mark + '\'' +
                ", standpoint='" + standpoint + '\'' +
                ", testitems_id=" + testitems_id +
                ", testpaper_id=" + testpaper_id +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", testpaper=" + testpaper +
                ", testitems=" + testitems +
                ", testitemsList=" + testitemsList +
                ", opts=" + opts +
                ", status=" + status +
                ", testpaper_pid=" + testpaper_pid +
                ", intakeShop=" + intakeShop +
                ", pic_title='" + pic_title + '\'' +
                ", pic_explain='" + pic_explain + '\'' +
                ", pic_standpoint='" + pic_standpoint + '\'' +
                ", cover_img=" + coverImg +
                '}';
    }
}
