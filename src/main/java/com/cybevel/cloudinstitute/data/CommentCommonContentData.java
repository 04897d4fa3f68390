/*
 * Holds one comment's text together with the text and name of the comment it answers, plus the ids
 * of both users. All five values are fixed by the constructor, and only the three text fields can
 * be read back through getters.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class CommentCommonContentData implements Serializable {
    private String content;
    private String toContent;
    private int toUserId;
    private int userId;
    private String toUserName;

    /**
     * Takes all five values at once and is the only way to set them, since the class has no
     * setters; toUserId and userId have no getters here.
     */
    public CommentCommonContentData(String content, String toContent, int toUserId, int userId, String toUserName) {
        this.content = content;
        this.toContent = toContent;
        this.toUserId = toUserId;
        this.userId = userId;
        this.toUserName = toUserName;
    }

    public String getContent() {
        return content;
    }

    public String getToContent() {
        return toContent;
    }

    public String getToUserName() {
        return toUserName;
    }
}
