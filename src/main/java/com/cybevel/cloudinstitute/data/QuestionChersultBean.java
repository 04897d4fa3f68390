/*
 * Wraps one analysed question on top of what Base holds. The nested QuestionBean carries the
 * question's text, answers, options, status flags, linked paper and item objects, images, and a
 * separate set of pic_ fields for picture-based analysis. Both classes are Serializable, so every
 * non-null object they reference must be Serializable too when an instance is written; otherwise
 * ObjectOutputStream fails at run time with NotSerializableException. The accessors store and
 * return references as given, without copying or checks.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 题目解析对象
 *
 */
public class QuestionChersultBean extends Base implements Serializable {
    /**
     * Null until setQuestion is called; toString then prints question=null instead of failing.
     */
    private QuestionBean question;//题目解析

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    @Override
    public String toString() {
        return "QuestionChersultBean{" +
                "question=" + question +
                '}';
    }

    /**
     * Static, so it is created and serialized on its own, without an outer QuestionChersultBean,
     * and any holder can keep one.
     */
    public static class QuestionBean implements Serializable {

        private String question_keys;//问题标识

        /**
         * 学习状态：1-已学习，0未学习
         */
        private int status;
        /**
         * QQ群：如果不为null或空则显示
         */
        private String standpoint;
        private String answer;//正确答案
        /**
         * 是否增加到记忆列表，0:未将该试题加入记忆列表，1:已将该试题加入记忆列表
         */
        private int testpaper_pid;
        /**
         * mark, isCollect and type are raw int codes with no enum or range check, and each reads 0
         * when not supplied.
         */
        private int mark;
        private int isCollect;
        private int type;
        /**
         * answer and myanswer are separate Strings; nothing here compares them, and either may be
         * null.
         */
        private String myanswer;
        /**
         * A question can hold both this Testpaper and a readTestpaper; nothing here makes them
         * exclusive, so readers must check which one is non-null.
         */
        private Testpaper testpaper;
        private int id;//试题id
        private String title;//问题
        /**
         * This id is kept apart from the testpaper object, so setting one does not update the
         * other.
         */
        private int testpaper_id;
        private ReadTestPaper readTestpaper;
        /**
         * testitems holds a single TestItems while testitemsList holds a list of them; the two are
         * set independently and may both be filled or both be null.
         */
        private TestItems testitems;//问题单元
        /**
         * Kept as text, so any parsing or ordering by time has to happen outside this class.
         */
        private String create_time;//创建时间
        /**
         * An int rather than a boolean, so values other than 0 and 1 are stored unchanged.
         */
        private int is_right;//是否正确
        /**
         * 解析
         */
        private String explain;
        /**
         * 选项
         */
        private List<Opts> opts;
        /**
         * 阅读理解
         */
        private List<TestItems> testitemsList;
        /**
         * 试题图片
         */
        private ArrayList<String> coverImg;


        //-----------------图片解析模块----------
        /**
         * 问题
         */
        private String pic_title;
        /**
         * 解析
         */
        private String pic_explain;
        /**
         * 出处
         */
        private String pic_standpoint;
        /**
         * 答案
         */
        private String pic_answer;


        /**
         * Each getter below returns the field that its setter writes.
         */
        public String getPic_answer() {
            return pic_answer;
        }

        public void setPic_answer(String pic_answer) {
            this.pic_answer = pic_answer;
        }

        public String getQuestion_keys() {
            return question_keys;
        }

        public void setQuestion_keys(String question_keys) {
            this.question_keys = question_keys;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns standpoint, which setStandpoint writes.
         */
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

        /**
         * Accepts any int, although the field comment lists only 0 and 1.
         */
        public void setTestpaper_pid(int testpaper_pid) {
            this.testpaper_pid = testpaper_pid;
        }

        public int getMark() {
            return mark;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMyanswer() {
            return myanswer;
        }

        public void setMyanswer(String myanswer) {
            this.myanswer = myanswer;
        }

        public Testpaper getTestpaper() {
            return testpaper;
        }

        public void setTestpaper(Testpaper testpaper) {
            this.testpaper = testpaper;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns title, which setTitle writes.
         */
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

        public ReadTestPaper getReadTestpaper() {
            return readTestpaper;
        }

        public void setReadTestpaper(ReadTestPaper readTestpaper) {
            this.readTestpaper = readTestpaper;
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

        public int getIs_right() {
            return is_right;
        }

        public void setIs_right(int is_right) {
            this.is_right = is_right;
        }

        /**
         * Returns explain, which setExplain writes.
         */
        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        /**
         * Returns the live list, not a copy, so adding or removing options through it changes this
         * question; it is null until setOpts runs.
         */
        public List<Opts> getOpts() {
            return opts;
        }

        public void setOpts(List<Opts> opts) {
            this.opts = opts;
        }

        public List<TestItems> getTestitemsList() {
            return testitemsList;
        }

        /**
         * Keeps the caller's list itself, so later changes the caller makes to that list show up
         * in this question.
         */
        public void setTestitemsList(List<TestItems> testitemsList) {
            this.testitemsList = testitemsList;
        }

        public ArrayList<String> getCoverImg() {
            return coverImg;
        }

        /**
         * Takes an ArrayList rather than a List, so callers holding another List type must convert
         * first; getCoverImg hands back this same list.
         */
        public void setCoverImg(ArrayList<String> coverImg) {
            this.coverImg = coverImg;
        }

        /**
         * The pic_ accessors read and write only their own pic_ fields and do nothing to any other
         * field.
         */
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
         * Prints the raw fields.
         */
        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so a null shows as 'null' and an empty
            // string as ''; lists and nested objects print through their own toString.
            return "QuestionBean{" +
                    "question_keys='" + question_keys + '\'' +
                    ", status=" + status +
                    ", standpoint='" + standpoint + '\'' +
                    ", answer='" + answer + '\'' +
                    ", testpaper_pid=" + testpaper_pid +
                    ", mark=" + mark +
                    ", isCollect=" + isCollect +
                    ", type=" + type +
                    ", myanswer='" + myanswer + '\'' +
                    ", testpaper=" + testpaper +
                    ", id=" + id +
                    ", title='" + title + '\'' +
                    ", testpaper_id=" + testpaper_id +
                    ", readTestpaper=" + readTestpaper +
                    ", testitems=" + testitems +
                    ", create_time='" + create_time + '\'' +
                    ", is_right=" + is_right +
                    ", explain='" + explain + '\'' +
                    ", opts=" + opts +
                    ", testitemsList=" + testitemsList +
                    ", coverImg=" + coverImg +
                    ", pic_title='" + pic_title + '\'' +
                    ", pic_explain='" + pic_explain + '\'' +
                    ", pic_standpoint='" + pic_standpoint + '\'' +
                    ", pic_answer='" + pic_answer + '\'' +
                    '}';
        }
    }
}
