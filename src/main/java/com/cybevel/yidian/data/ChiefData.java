/*
 * Serializable pair of a flag and an article id; with no constructor or setters, both stay false
 * and 0 unless filled reflectively.
 */
package com.cybevel.yidian.data;

import java.io.Serializable;

public class ChiefData implements Serializable {
    private boolean chiefCommentaries;
    private int articleId;

    public boolean isChiefCommentaries() {
        return chiefCommentaries;
    }

    public int getArticleId() {
        return articleId;
    }
}
