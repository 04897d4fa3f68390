/*
 * Pairs a topic name with a topic id, both kept as Strings, and lets either be changed later
 * through its setter.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class TopicModelTemp implements Serializable {
    private String topicName;
    private String topicId;

    /**
     * Leaves both fields null until the setters are called.
     */
    public TopicModelTemp() {
    }

    public TopicModelTemp(String topicName, String topicId) {
        this.topicName = topicName;
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
