/*
 * Holds a comment to post on a test paper: paper and group IDs, the text and an optional target
 * nickname, each with a public getter and setter.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 发表试卷评论
 *
 */

public class DeliverTestPaperComment {
    private int testPaperId;   //试卷ID
    private int groupingId;    //分组ID
    private String content;    //评论内容
    private String toUserName; //@用户昵称，为空则该评论为主评论


    /**
     * Leaves both IDs at 0 and both strings null.
     */
    public DeliverTestPaperComment() {
    }

    /**
     * Does not set toUserName, so it stays null until setToUserName is called for a reply.
     */
    public DeliverTestPaperComment(int testPaperId, int groupingId, String content) {
        this.testPaperId = testPaperId;
        this.groupingId = groupingId;
        this.content = content;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public int getTestPaperId() {
        return testPaperId;
    }

    public void setTestPaperId(int testPaperId) {
        this.testPaperId = testPaperId;
    }

    public int getGroupingId() {
        return groupingId;
    }

    public void setGroupingId(int groupingId) {
        this.groupingId = groupingId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
