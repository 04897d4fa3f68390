package com.cybevel.cloudinstitute.event;

/**
 * 在考点下提问成功, 带考点 id
 */
public class AddQuestionEvent {
    /**
     * This public field is null until the sender assigns it.
     */
    public String testItemId;
}
