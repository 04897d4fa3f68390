/*
 * Holds a status code and a DataBean with the new topic's id and name. Neither class has setters
 * or constructors taking values, so the fields start at their defaults.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 添加话题的返回数据
 */
public class AddTopicSuccessData {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * topicName 带前后的 '#', 如 "#abc#"
     */
    public static class DataBean {
        private int topicId;
        private String topicName;

        public int getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }
    }
}
