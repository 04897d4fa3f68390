/*
 * Holds a topic detail response: an int code, the topic's own fields in TopicBean, and MsgBean
 * with its posts. Each getter returns null when its part was never filled.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class TopicDetailData implements Serializable {
    private int code;
    private TopicBean topic;
    private MsgBean msg;

    public int getCode() {
        return code;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public static class TopicBean implements Serializable {
        private String name;
        private String describe;
        private String img;
        /**
         * msg_count is stored separately and is not computed from MsgBean's list size.
         */
        private int msg_count;

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public String getImg() {
            return img;
        }

        public int getMsg_count() {
            return msg_count;
        }
    }

    /**
     * One page of the topic's posts.
     */
    public static class MsgBean implements Serializable {
        /**
         * Posts reuse the ListBean type from TimeLineNewDataBean, so code written for that type
         * accepts these items.
         */
        private List<TimeLineNewDataBean.DataBean.ListBean> list;

        public List<TimeLineNewDataBean.DataBean.ListBean> getList() {
            return list;
        }
    }
}
