/*
 * Holds a note to be submitted: question and test-item IDs, a visibility flag, the text and an
 * image string. Objects are built only through createInstance and have no setters, so they cannot
 * change afterwards.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 提交笔记实体类
 *
 */

public class DeliverPublishNote {
    private int questionId;     //问题ID
    private int testItemsId;    //试题ID
    private int showStatus;      //1(默认公开)，0：私有
    private String content;
    private String img;

    private DeliverPublishNote(int questionId, int testItemsId, int showStatus, String content, String img) {
        this.questionId = questionId;
        this.testItemsId = testItemsId;
        this.showStatus = showStatus;
        this.content = content;
        this.img = img;
    }

    private DeliverPublishNote() {
    }

    /**
     * Applies no default visibility itself: callers must pass showStatus explicitly, and any int
     * is accepted.
     */
    public static DeliverPublishNote createInstance(int questionId, int testItemsId,int showStatus,String content,String img){
        return new DeliverPublishNote(questionId,testItemsId,showStatus,content,img);
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getTestItemsId() {
        return testItemsId;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }
}
