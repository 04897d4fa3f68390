/*
 * Holds one test item record: an answer, int ids and flags, links to a Testpaper, a single
 * TestItems, a TestItems list and an Opts list, shop data, image lists and the three pic_ strings,
 * on top of what MyAnswerBean carries. Apart from toString, each method only reads or writes one
 * field, with no checks or derived values, so callers or a mapper fill it through setters and read
 * it back through getters. toString joins these fields with the inherited myanswer and id into one
 * line.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Function：试题
 */
public class Estimate extends MyAnswerBean implements Serializable {


    private String answer;//答案
    private String create_time;
    /**
     * The numeric fields are primitive ints, so a value that is never set reads as 0 rather than
     * null, and 0 cannot be told apart from an explicit zero.
     */
    private int testpaper_pid;
    private int mark;
    private int type;
    private String explain;
    private int isCollect;
    private int testitems_id;
    private int testpaper_id;
    private int status;

    private String standpoint; //观点
    private Testpaper testpaper;

    public String getTitle() {
        return pic_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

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


    public String getStandpoint() {
        return pic_standpoint;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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


    public int getTestitems_id() {
        return testitems_id;
    }

    public void setTestitems_id(int testitems_id) {
        this.testitems_id = testitems_id;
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

    public List<TestItems> getTestitemsList() {
        return testitemsList;
    }

    public void setTestitemsList(List<TestItems> testitemsList) {
        this.testitemsList = testitemsList;
    }

    public List<Opts> getOpts() {
        return opts;
    }

    public void setOpts(List<Opts> opts) {
        this.opts = opts;
    }

    /**
     * testitems holds a single item and testitemsList holds many; they are independent fields, so
     * setting one leaves the other as it was.
     */
    private TestItems testitems;
    private List<TestItems> testitemsList;

    private List<Opts> opts;

    private IntakeShopData intakeShop;

    public IntakeShopData getIntakeShop() {
        return intakeShop;
    }

    public void setIntakeShop(IntakeShopData intakeShop) {
        this.intakeShop = intakeShop;
    }

    /**
     * These three strings are stored apart from title, explain and standpoint, each with its own
     * accessor pair, and toString prints both sets.
     */
    private String pic_title;
    private String pic_explain;
    private String pic_standpoint;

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
     * One list backs two property names: getCoverImg/setCoverImg and getCover_img/setCover_img all
     * use this field, so a list set under either name is read back under the other. Because it is
     * declared as ArrayList, the setters accept only that type and not any List.
     */
    private ArrayList<String> coverImg;

    public ArrayList<String> getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(ArrayList<String> coverImg) {
        this.coverImg = coverImg;
    }

    public ArrayList<String> getCover_img() {
        return coverImg;
    }

    public void setCover_img(ArrayList<String> coverImg) {
        this.coverImg = coverImg;
    }

    @Override
    public String toString() {
        // myanswer and id are not declared here, so they come from MyAnswerBean. String fields are
        // quoted and a null one prints as 'null' inside the quotes, while objects and lists print
        // through their own toString, for example answer "A" and create_time null start the output
        // as Estimate{answer='A', create_time='null', ...
        return "Estimate{" +
                "answer='" + answer + '\'' +
                ", create_time='" + create_time + '\'' +
                ", explain='" + explain + '\'' +
                ", myanswer='" + myanswer + '\'' +
                ", id=" + id +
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
                ", cover_img=" + coverImg +
                '}';
    }
}
