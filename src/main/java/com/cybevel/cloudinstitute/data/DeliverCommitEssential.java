package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class DeliverCommitEssential implements Serializable {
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

    public String getContent() {
        return content;
    }

    public String getImgInfo() {
        return imgInfo;
    }
}
