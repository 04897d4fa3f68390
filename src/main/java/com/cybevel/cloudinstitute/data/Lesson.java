package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * A mutable title and video pair that can be changed after construction; Item wraps it for lesson
 * rows.
 */
public class Lesson implements Serializable {
    private String title;
    private String video;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
