/*
 * Holds one page of test questions with paper-level counts, all as public fields. TestPaperBean
 * carries the total and per-type question counts, and each ItemBean is one question with its
 * answer, explanation, options and images. An ItemBean may also nest a ReadTestPaperBean with an
 * id, name and picture name.
 */
package com.cybevel.cloudinstitute.model;

import com.cybevel.cloudinstitute.data.Opts;

import java.util.List;

public class TestBean {

    public int code;
    /**
     * page and totalPage place this result within a paged list.
     */
    public int page;
    public int totalPage;
    public TestPaperBean testPaper;
    public List<ItemBean> data;

    public static class TestPaperBean {

        public int type;
        public int total_num;
        public int estimate_num;
        public int check_num;
        public int radio_num;
        public int reading_num;
    }

    public static class ItemBean {

        public int id;
        public int type;
        public int test_paper_id;
        public int test_paper_pid;
        public String title;
        public String answer;
        public String explain;
        public String stand_point;
        public String create_time;
        public int status;
        public String pic_answer;
        public ReadTestPaperBean read_test_paper;
        public List<Opts> opts;
        public List<String> cover_img;

        public static class ReadTestPaperBean {

            public int id;
            public String pic_name;
            public String name;
        }
    }
}
