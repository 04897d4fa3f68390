/*
 * Models one exam question as it is being worked: its type, stored answer and the user's answer,
 * correctness and accuracy, picture fields, option list, test item list and links to the paper, a
 * reading paper and a shop. OptsBean, TestItems, ReadTestPaperBean and IntakeShopBean are nested
 * value types used only through this class's fields. The testpaper field reuses
 * DoExameListBean.TestPaperBean, and DoExameListBean in turn holds lists of DoExameBean, so the
 * two classes refer to each other.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class DoExameBean implements Serializable {
    private int id;
    private int type;
    private String type_name;
    /**
     * status and create_time can be set but have no getters here.
     */
    private int status;
    private int mark;
    private String create_time;
    private String answer;
    private String myanswer;
    /**
     * is_correct and accuracy have getters but no setters, so they keep whatever value the object
     * was filled with.
     */
    private int is_correct;
    private float accuracy;
    /**
     * The four pic_ fields are plain Strings; this class does not check or convert their content.
     */
    private String pic_title;
    private String pic_answer;
    private String pic_explain;
    private String pic_standpoint;
    /**
     * Every list getter returns the stored list itself, so a caller that changes it changes this
     * object, and each one returns null if the field was never set.
     */
    private List<String> coverImg;
    /**
     * The three testpaper ids are separate ints that default to 0; nothing in this class ties them
     * to the testpaper field.
     */
    private int testpaper_id;
    private int testpaper_pid;
    private int testpaper_ppid;
    private List<OptsBean> opts;
    private List<TestItems> testitemsList;
    private ReadTestPaperBean readTestpaper;
    /**
     * Typed as DoExameListBean.TestPaperBean, so changes to that nested class change what this
     * field can hold.
     */
    private DoExameListBean.TestPaperBean testpaper;
    private IntakeShopBean intakeShop;
    // set on this device while the paper is worked through
    public int position;
    /**
     * Like position, this is a public field with no accessor, so any code with a reference can
     * change it directly.
     */
    public boolean isSeeButtonChecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getMyanswer() {
        return myanswer;
    }

    public void setMyanswer(String myanswer) {
        this.myanswer = myanswer;
    }

    public int getIs_correct() {
        return is_correct;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getPic_title() {
        return pic_title;
    }

    public void setPic_title(String pic_title) {
        this.pic_title = pic_title;
    }

    public String getPic_answer() {
        return pic_answer;
    }

    public void setPic_answer(String pic_answer) {
        this.pic_answer = pic_answer;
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

    public List<String> getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(List<String> coverImg) {
        this.coverImg = coverImg;
    }

    public int getTestpaper_id() {
        return testpaper_id;
    }

    public void setTestpaper_id(int testpaper_id) {
        this.testpaper_id = testpaper_id;
    }

    public int getTestpaper_pid() {
        return testpaper_pid;
    }

    public void setTestpaper_pid(int testpaper_pid) {
        this.testpaper_pid = testpaper_pid;
    }

    public int getTestpaper_ppid() {
        return testpaper_ppid;
    }

    public void setTestpaper_ppid(int testpaper_ppid) {
        this.testpaper_ppid = testpaper_ppid;
    }

    public List<OptsBean> getOpts() {
        return opts;
    }

    public void setOpts(List<OptsBean> opts) {
        this.opts = opts;
    }

    public List<TestItems> getTestitemsList() {
        return testitemsList;
    }

    public void setTestitemsList(List<TestItems> testitemsList) {
        this.testitemsList = testitemsList;
    }

    public ReadTestPaperBean getReadTestpaper() {
        return readTestpaper;
    }

    public void setReadTestpaper(ReadTestPaperBean readTestpaper) {
        this.readTestpaper = readTestpaper;
    }

    public DoExameListBean.TestPaperBean getTestpaper() {
        return testpaper;
    }

    public void setTestpaper(DoExameListBean.TestPaperBean testpaper) {
        this.testpaper = testpaper;
    }

    public IntakeShopBean getIntakeShop() {
        return intakeShop;
    }

    public void setIntakeShop(IntakeShopBean intakeShop) {
        this.intakeShop = intakeShop;
    }

    /**
     * One answer option, with its text and picture title.
     */
    public static class OptsBean implements Serializable {
        private String opt;
        private String pic_title;
        /**
         * checked and is_do are public and mutable, unlike opt and pic_title, which go through
         * accessors.
         */
        public boolean checked;
        public int is_do;

        public String getOpt() {
            return opt;
        }

        public void setOpt(String opt) {
            this.opt = opt;
        }

        public String getPic_title() {
            return pic_title;
        }

        public void setPic_title(String pic_title) {
            this.pic_title = pic_title;
        }
    }

    /**
     * One test item entry under a question. id and name are read-only, while is_elite and lock can
     * be changed.
     */
    public static class TestItems implements Serializable {
        private int id;
        private String name;
        private int is_elite;
        /**
         * lock is a boolean and defaults to false until it is set.
         */
        private boolean lock;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getIs_elite() {
            return is_elite;
        }

        public void setIs_elite(int is_elite) {
            this.is_elite = is_elite;
        }

        public boolean isLock() {
            return lock;
        }

        public void setLock(boolean lock) {
            this.lock = lock;
        }
    }

    /**
     * Identifies a reading test paper by id and picture name, both readable and writable.
     */
    public static class ReadTestPaperBean implements Serializable {
        private int id;
        private String pic_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic_name() {
            return pic_name;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }
    }

    /**
     * Identifies a shop by id and name, both readable and writable.
     */
    public static class IntakeShopBean implements Serializable {
        private int id;
        private String shop_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }
}
