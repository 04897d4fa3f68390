/*
 * Immutable result of accepting an answer: id is the status code, and msg carries the accompanying
 * text.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 采纳最佳答案; id 1 为成功
 */
public class QuestionDetailBestAnswerEvent {
    private int id;
    private String msg;

    public QuestionDetailBestAnswerEvent(int id, String msg) {
        this.id = id;
        this.msg = msg;
    }

    public int getId() {
        return id;
    }
}
