/*
 * Holds a topic list response: an int code, one separate newest entry and an ArrayList of further
 * entries, all of type TopicListBeanInner.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicListBean implements Serializable {
    private int code;
    private TopicListBeanInner newest;
    private ArrayList<TopicListBeanInner> topicList;

    public int getCode() {
        return code;
    }

    public TopicListBeanInner getNewest() {
        return newest;
    }

    public ArrayList<TopicListBeanInner> getTopicList() {
        return topicList;
    }

    /**
     * Each entry has an id, name, image and post count; name, msg_count and viewType can be
     * changed after loading, id and img cannot.
     */
    public static class TopicListBeanInner implements Serializable {
        private int id;
        private String name;
        private String img;
        private int msg_count;
        // which row layout the list shows, set on this device
        private int viewType;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public int getMsg_count() {
            return msg_count;
        }

        public void setMsg_count(int msg_count) {
            this.msg_count = msg_count;
        }

        public int getViewType() {
            return viewType;
        }

        /**
         * viewType is 0 until this setter is called, since an int field starts at 0.
         */
        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }
}
