/*
 * Public-field payload; senders assign askContentData directly, and it stays null otherwise.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.AskContentData;

/**
 * 更新知识问答列表中的一条
 */
public class KnowledgeUpdateItemEvent {
    public AskContentData askContentData;
}
