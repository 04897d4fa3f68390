package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds a list of notices. Each has an id, type and top values, title, synopsis, author, URL,
 * cover image, update time, and comment and read counts.
 */
public class NoticeListData implements Serializable {
    private ArrayList<NoticeListBean> list;

    public ArrayList<NoticeListBean> getList() {
        return list;
    }

    public static class NoticeListBean implements Serializable {
        private int id;
        private int type;
        /**
         * type and top are plain ints with no constants defined here, so whatever value was
         * supplied is kept as it is.
         */
        private int top;
        private String title;
        private String synopsis;
        private String author;
        private String url;
        private String cover_img;
        private String update_time;
        /**
         * Both counts are ints that default to 0 when unset, so a shown 0 may also mean no value
         * was given.
         */
        private int comment_sum;
        private int read_sum;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getTop() {
            return top;
        }

        public String getTitle() {
            return title;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getAuthor() {
            return author;
        }

        public String getUrl() {
            return url;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public int getComment_sum() {
            return comment_sum;
        }

        public int getRead_sum() {
            return read_sum;
        }
    }
}
