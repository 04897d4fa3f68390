/*
 * Public-field payload; the changed topic item is assigned directly and is otherwise null.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.TopicListBean;

/**
 * 更新话题列表中的一条
 */
public class TopicListUpdateItemEvent {
    public TopicListBean.TopicListBeanInner topicListBeanItem;
}
