/*
 * Stand-in for GSYRickText's TopicModel (com.shuyu:textUtillib, not served here): a topic written
 * as #name# in a RichEditText.
 */
package com.shuyu.textutillib.model;

import java.io.Serializable;

public class TopicModel implements Serializable {
    private String topicName;
    private String topicId;

    public TopicModel() {
    }

    public TopicModel(String topicName, String topicId) {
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
