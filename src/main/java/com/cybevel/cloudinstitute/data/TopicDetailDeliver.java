/*
 * Bundles page, topicId, getTopic and type into one object; with private constructors and no
 * setters, values are fixed once createDeliver returns it.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 话题详情页或详情列表传递的信息
 */
public class TopicDetailDeliver {

    private int page; //页码
    private String topicId; // 话题Id
    private int getTopic; // 是否请求话题
    private int type; // 动态或者答疑

    private TopicDetailDeliver() {
    }

    private TopicDetailDeliver(int page, String topicId, int getTopic, int type) {
        this.page = page;
        this.topicId = topicId;
        this.getTopic = getTopic;
        this.type = type;
    }

    /**
     * The only way to obtain an instance outside the class; arguments are stored as given, with no
     * checks on page range or a null topicId.
     */
    public static TopicDetailDeliver createDeliver(int page, String topicId, int getTopic, int type) {
        return new TopicDetailDeliver(page, topicId, getTopic, type);
    }

    public int getPage() {
        return page;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getGetTopic() {
        return getTopic;
    }

    public int getType() {
        return type;
    }
}
