/*
 * Holds one question record that extends MyAnswerBean. Besides the plain Testpaper it carries a
 * separate ReadTestPaper reference, and it has a pic_answer text next to answer. Every getter
 * returns its own field and every setter stores its argument as given, with no checks or copies.
 * The two paper references and the numeric testpaper_id and testpaper_pid are independent values
 * that nothing here reconciles.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * As with the other MyAnswerBean subclasses, inherited fields survive Java serialization only if
 * MyAnswerBean is Serializable too.
 */
public class Reading extends MyAnswerBean implements Serializable {
    private int status;
    private String standpoint;//站位题
    private String answer;//答案
    private int testpaper_pid;//    父级 试卷id
    /**
     * mark is an int here, so only whole-number scores can be stored, and an unset mark reads as
     * 0.
     */
    private int mark;//    分值
    /**
     * This is a raw int code with no range check, and it defaults to 0.
     */
    private int type;
    /**
     * Holds the plain paper reference. readTestpaper below is a separate field, so setting one
     * does not fill the other.
     */
    private Testpaper testpaper;
    private String title;
    private int testpaper_id;
    private TestItems testitems;
    private String create_time;
    private String explain;
    /**
     * The options are null until set. The list is stored by reference, not copied.
     */
    private List<Opts> opts;
    private ReadTestPaper readTestpaper;
    private IntakeShopData intakeShop;
    private String pic_title;
    private String pic_explain;
    private String pic_standpoint;
    private String pic_answer;
    /**
     * This is declared as ArrayList, so the setter only takes ArrayList instances. The getter
     * exposes the stored list itself.
     */
    private ArrayList<String> coverImg;
    /**
     * This list is independent of the single testitems field above. Its getter and setter are not
     * placed next to each other in the class.
     */
    private List<TestItems> testitemsList;

    public List<TestItems> getTestitemsList() {
        return testitemsList;
    }

    public String getPic_answer() {
        return pic_answer;
    }

    public void setPic_answer(String pic_answer) {
        this.pic_answer = pic_answer;
    }

    public void setTestitemsList(List<TestItems> testitemsList) {
        this.testitemsList = testitemsList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStandpoint() {
        return standpoint;
    }

    public void setStandpoint(String standpoint) {
        this.standpoint = standpoint;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTestpaper_id() {
        return testpaper_id;
    }

    public void setTestpaper_id(int testpaper_id) {
        this.testpaper_id = testpaper_id;
    }

    public TestItems getTestitems() {
        return testitems;
    }

    public void setTestitems(TestItems testitems) {
        this.testitems = testitems;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public List<Opts> getOpts() {
        return opts;
    }

    public void setOpts(List<Opts> opts) {
        this.opts = opts;
    }

    public ReadTestPaper getReadTestpaper() {
        return readTestpaper;
    }

    public void setReadTestpaper(ReadTestPaper readTestpaper) {
        this.readTestpaper = readTestpaper;
    }

    public IntakeShopData getIntakeShop() {
        return intakeShop;
    }

    public void setIntakeShop(IntakeShopData intakeShop) {
        this.intakeShop = intakeShop;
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

    public ArrayList<String> getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(ArrayList<String> cover_img) {
        this.coverImg = cover_img;
    }

    @Override
    public String toString() {
        // Prints every field declared in this class, in declaration order. It includes nothing
        // inherited from MyAnswerBean. Nested objects and lists use their own toString, and nulls
        // print as null.
        return "Reading{" +
                "status=" + status +
                ", standpoint='" + standpoint + '\'' +
                ", answer='" + answer + '\'' +
                ", testpaper_pid=" + testpaper_pid +
                ", mark=" + mark +
                ", type=" + type +
                ", testpaper=" + testpaper +
                ", title='" + title + '\'' +
                ", testpaper_id=" + testpaper_id +
                ", testitems=" + testitems +
                ", create_time='" + create_time + '\'' +
                ", explain='" + explain + '\'' +
                ", opts=" + opts +
                ", readTestpaper=" + readTestpaper +
                ", intakeShop=" + intakeShop +
                ", pic_title='" + pic_title + '\'' +
                ", pic_explain='" + pic_explain + '\'' +
                ", pic_standpoint='" + pic_standpoint + '\'' +
                ", pic_answer='" + pic_answer + '\'' +
                ", coverImg=" + coverImg +
                ", testitemsList=" + testitemsList +
                '}';
    }
}
