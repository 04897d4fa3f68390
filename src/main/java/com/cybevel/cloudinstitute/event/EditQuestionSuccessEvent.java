package com.cybevel.cloudinstitute.event;

/**
 * 编辑问题成功
 */
public class EditQuestionSuccessEvent {
}
