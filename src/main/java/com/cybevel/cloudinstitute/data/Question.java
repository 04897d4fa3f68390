/*
 * Holds one question record: type and type_name, mark, myanswer beside answer and explain, is_do
 * and is_right as ints, and the three testpaper ids testpaper_id, testpaper_pid and
 * testpaper_ppid.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class Question implements Serializable {
    private int is_do;
    /**
     * id and question_id are separate fields, and nothing in this class ties one to the other, so
     * matching code has to pick the right one.
     */
    private int id;
    private String myanswer;
    private String type_name;
    private int type;
    private int mark;
    private int testpaper_id;
    private int testpaper_pid;
    private int testpaper_ppid;
    private String answer;
    /**
     * create_time is kept as a String, so any date parsing or ordering by time happens in the
     * caller.
     */
    private String create_time;
    private String explain;
    private int question_id;
    private int is_right;

    public int getIs_do() {
        return is_do;
    }

    public int getId() {
        return id;
    }

    public String getMyanswer() {
        return myanswer;
    }

    public String getType_name() {
        return type_name;
    }

    public int getType() {
        return type;
    }

    public int getMark() {
        return mark;
    }

    public int getTestpaper_id() {
        return testpaper_id;
    }

    public int getTestpaper_pid() {
        return testpaper_pid;
    }

    public int getTestpaper_ppid() {
        return testpaper_ppid;
    }

    public String getAnswer() {
        return answer;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getExplain() {
        return explain;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public int getIs_right() {
        return is_right;
    }
}
