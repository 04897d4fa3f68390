/*
 * Immutable payload of one int comment id, fixed at construction and only read afterwards.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 删除评论成功, 带评论 id
 */
public class DeleteCommentSuccessEvent {
    private int deleteId;

    public DeleteCommentSuccessEvent(int deleteId) {
        this.deleteId = deleteId;
    }

    public int getDeleteId() {
        return deleteId;
    }
}
