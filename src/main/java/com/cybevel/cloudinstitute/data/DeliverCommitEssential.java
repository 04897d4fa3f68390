/*
 * Carries an essential's id, title, content and image info. Title and content can be set by
 * callers, while id and imgInfo are read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class DeliverCommitEssential implements Serializable {
    /**
     * id and imgInfo have no setters, so a newly constructed instance reports 0 and null for them.
     */
    private int id;
    private String title;
    private String content;
    private String imgInfo;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgInfo() {
        return imgInfo;
    }
}
