/*
 * Holds one entered question record on top of MyAnswerBean. It carries the answer, explanation,
 * standpoint and title in plain and pic_ forms, a mark, a collect flag, type and status, and ids
 * of the test item, the test paper and its parent. It also holds an option list, a nested test
 * paper, test item and item list, an intake shop and cover images. Most members are a field with a
 * getter and setter. However, getTitle, getExplain and getStandpoint return pic_title, pic_explain
 * and pic_standpoint, while setTitle, setExplain and setStandpoint fill title, explain and
 * standpoint, which only toString reads. Lists and nested beans are kept by reference and start
 * null.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 录入
 */
public class InputData extends MyAnswerBean implements Serializable {

    /**
     * answer is the text returned by getAnswer; its pic_ variant is kept separately in pic_answer
     * with its own accessors.
     */
    private String answer;
    private String create_time;
    private String explain;
    private int isCollect;
    private int mark;

    public String getPic_answer() {
        return pic_answer;
    }

    public void setPic_answer(String pic_answer) {
        this.pic_answer = pic_answer;
    }

    private String pic_answer;

    /**
     * Example: after setTitle("A") and setPic_title("B"), this returns "B", while toString shows
     * title='A' and pic_title='B'.
     */
    public String getTitle() {
        return pic_title;   //这里是用title返回pic_title
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;
    private int testpaper_id;
    private int status;


    public int getTestpaper_id() {
        return testpaper_id;
    }

    public void setTestpaper_id(int testpaper_id) {
        this.testpaper_id = testpaper_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Reads pic_standpoint, so setStandpoint does not change what this returns; setPic_standpoint
     * does.
     */
    public String getStandpoint() {
        return pic_standpoint;
    }

    public void setStandpoint(String standpoint) {
        this.standpoint = standpoint;
    }

    private String standpoint;
    private int testitems_id;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    private int testpaper_pid;

    public int getTestpaper_pid() {
        return testpaper_pid;
    }

    public void setTestpaper_pid(int testpaper_pid) {
        this.testpaper_pid = testpaper_pid;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }


    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads pic_explain; setExplain only changes explain, which is visible through toString alone.
     */
    public String getExplain() {
        return pic_explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    /**
     * Fields keep Java defaults after this constructor: 0 for ints, and null for strings, lists
     * and nested beans.
     */
    public InputData() {
    }

    /**
     * The setter stores the caller's list itself and the getter hands back that same object, so
     * edits made through either side show up in this bean.
     */
    private List<Opts> opts;

    public List<Opts> getOpts() {
        return opts;
    }

    public void setOpts(List<Opts> opts) {
        this.opts = opts;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getTestitems_id() {
        return testitems_id;
    }

    public void setTestitems_id(int testitems_id) {
        this.testitems_id = testitems_id;
    }

    private Testpaper testpaper;

    public Testpaper getTestpaper() {
        return testpaper;
    }

    public void setTestpaper(Testpaper testpaper) {
        this.testpaper = testpaper;
    }

    private TestItems testitems;

    public TestItems getTestitems() {
        return testitems;
    }

    public void setTestitems(TestItems testitems) {
        this.testitems = testitems;
    }

    /**
     * A single test item and a list of them are held independently; nothing keeps testitems inside
     * testitemsList.
     */
    private List<TestItems> testitemsList;

    public List<TestItems> getTestitemsList() {
        return testitemsList;
    }

    public void setTestitemsList(List<TestItems> testitemsList) {
        this.testitemsList = testitemsList;
    }

    private IntakeShopData intakeShop;

    public IntakeShopData getIntakeShop() {
        return intakeShop;
    }

    public void setIntakeShop(IntakeShopData intakeShop) {
        this.intakeShop = intakeShop;
    }


    private String pic_title;


    public String getPic_title() {
        return pic_title;
    }

    public void setPic_title(String pic_title) {
        this.pic_title = pic_title;
    }

    private String pic_explain;

    public String getPic_explain() {
        return pic_explain;
    }

    public void setPic_explain(String pic_explain) {
        this.pic_explain = pic_explain;
    }

    private String pic_standpoint;

    public String getPic_standpoint() {
        return pic_standpoint;
    }

    public void setPic_standpoint(String pic_standpoint) {
        this.pic_standpoint = pic_standpoint;
    }

    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type.
     */
    private ArrayList<String> coverImg;

    public ArrayList<String> getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(ArrayList<String> coverImg) {
        this.coverImg = coverImg;
    }

    /**
     * Prints title, explain and standpoint together with their pic_ counterparts, the only place
     * the plain ones are visible. Nested beans and lists print through their own toString, or as
     * null. Nothing from MyAnswerBean is printed, since super.toString is not called.
     */
    @Override
    public String toString() {
        return "InputData{" +
                "answer='" + answer + '\'' +
                ", create_time='" + create_time + '\'' +
                ", explain='" + explain + '\'' +
                ", isCollect=" + isCollect +
                ", mark=" + mark +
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
                ", pic_answer='" + pic_answer + '\'' +
                ", coverImg=" + coverImg +
                '}';
    }
}
