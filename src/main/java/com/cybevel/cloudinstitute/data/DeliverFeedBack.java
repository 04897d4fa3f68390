/*
 * Carries one feedback report: its text, an error-type code, an image string, and either a
 * question ID or a test-item ID. Every constructor is private, so objects come from the two
 * factories, and with no setters each object is fixed once built.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverFeedBack {
    private String content;
    private int errorType;
    private int questionId;
    private int testItemsId;
    private String img;

    private DeliverFeedBack(int questionId, String content, int errorType, int testItemsId, String img) {
        this.questionId = questionId;
        this.content = content;
        this.errorType = errorType;
        this.testItemsId = testItemsId;
        this.img = img;
    }

    private DeliverFeedBack(int questionId, String content, int errorType, String img) {
        this.questionId = questionId;
        this.content = content;
        this.errorType = errorType;
        this.img = img;
    }

    private DeliverFeedBack(String content, int errorType, int testItemsId, String img) {
        this.content = content;
        this.errorType = errorType;
        this.testItemsId = testItemsId;
        this.img = img;
    }

    /**
     * Uses the four-argument constructor that has no testItemsId, so getTestItemsId returns 0 for
     * these objects.
     */
    public static DeliverFeedBack createDeliverError(int questionId,String content,int errorType,String img){
        return new DeliverFeedBack(questionId,content,errorType,img);
    }

    /**
     * Leaves questionId at 0, so only testItemsId identifies the target here.
     */
    public static DeliverFeedBack createDeliverExam(String content,int errorType,int testItemsId,String img){
        return new DeliverFeedBack(content,errorType,testItemsId,img);
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getTestItemsId() {
        return testItemsId;
    }

    public String getImg() {
        return img;
    }

    /**
     * Returns the same field as getQuestionId, just as getTestitemsId returns the same field as
     * getTestItemsId.
     */
    public int getQuesionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getTestitemsId() {
        return testItemsId;
    }
}
