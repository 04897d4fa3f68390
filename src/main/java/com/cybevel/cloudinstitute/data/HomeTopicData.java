package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a topic list response: a code plus TopicListBean entries, each with an id, name, image
 * string and msg_count.
 */
public class HomeTopicData implements Serializable {
    private int code;
    private List<TopicListBean> topicList;

    public int getCode() {
        return code;
    }

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public static class TopicListBean implements Serializable {
        private int id;
        private String name;
        private String img;
        /**
         * This int stays 0 when unset, so a value of 0 cannot tell "no messages" apart from "not
         * supplied".
         */
        private int msg_count;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getMsg_count() {
            return msg_count;
        }
    }
}
