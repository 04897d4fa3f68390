/*
 * Holds one topic name, set by the constructor and read through getTopicName.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 添加话题
 */
public class AddTopicEvent {
    private String topicName;

    public AddTopicEvent(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicName() {
        return topicName;
    }
}
