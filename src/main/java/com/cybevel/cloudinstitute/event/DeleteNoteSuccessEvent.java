package com.cybevel.cloudinstitute.event;

/**
 * 删除笔记成功, 带考点 id
 */
public class DeleteNoteSuccessEvent {
    /**
     * Unlike AddQuestionEvent, this test item id is an int and reads 0 when unset.
     */
    public int testItemId;
}
