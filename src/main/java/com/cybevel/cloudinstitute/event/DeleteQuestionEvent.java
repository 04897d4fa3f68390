package com.cybevel.cloudinstitute.event;

/**
 * 删除问题成功, 带考点 id
 */
public class DeleteQuestionEvent {
    /**
     * This is an int field, so an unset id reads as 0 rather than null.
     */
    public int testItemId;
}
