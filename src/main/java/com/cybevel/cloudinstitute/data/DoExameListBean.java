/*
 * Wraps a response that carries an int code, a data block holding a list of DoExameBean questions,
 * and a test paper description. The code and data block can be replaced by callers, while the test
 * paper can only be read. The nested TestPaperBean is also reused by DoExameBean's testpaper
 * field, so one paper type serves both the list response and each question.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class DoExameListBean implements Serializable {
    private int code;
    private DataBean data;
    /**
     * The top-level test paper has no setter, so it keeps whatever value the object was filled
     * with.
     */
    private TestPaperBean testpaper;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public TestPaperBean getTestpaper() {
        return testpaper;
    }

    /**
     * Holds the question list, which callers can both read and replace.
     */
    public static class DataBean implements Serializable {
        private List<DoExameBean> list;

        public List<DoExameBean> getList() {
            return list;
        }

        public void setList(List<DoExameBean> list) {
            this.list = list;
        }
    }

    /**
     * Describes a test paper: id, name, type, year, month, total number of questions, answer time
     * and a list of question type groups. Only name and type can be changed after the object is
     * filled.
     */
    public static class TestPaperBean implements Serializable {
        private int id;
        private String name;
        private int type;
        /**
         * year and month are separate ints and default to 0, so a paper with no date reports 0 for
         * both.
         */
        private int year;
        private int month;
        private int total_num;
        private int answer_time;
        /**
         * Returned as stored and null if never filled.
         */
        private List<QuestionTypeBean> questionTypeList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getTotal_num() {
            return total_num;
        }

        public int getAnswer_time() {
            return answer_time;
        }

        public List<QuestionTypeBean> getQuestionTypeList() {
            return questionTypeList;
        }
    }

    /**
     * One question type group on a paper: an alias, a count and an explanation, all read-only.
     */
    public static class QuestionTypeBean implements Serializable {
        private String alias;
        private int num;
        private String explain;

        public String getAlias() {
            return alias;
        }

        public int getNum() {
            return num;
        }

        public String getExplain() {
            return explain;
        }
    }
}
