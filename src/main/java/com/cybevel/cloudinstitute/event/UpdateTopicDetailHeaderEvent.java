/*
 * Immutable payload carrying the topic bean used to redraw the detail header, fixed at
 * construction and read through getTopicBean.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.TopicDetailData;

/**
 * 更新话题详情头部
 */
public class UpdateTopicDetailHeaderEvent {
    private TopicDetailData.TopicBean topicBean;

    public UpdateTopicDetailHeaderEvent(TopicDetailData.TopicBean topicBean) {
        this.topicBean = topicBean;
    }

    public TopicDetailData.TopicBean getTopicBean() {
        return topicBean;
    }
}
