/*
 * Holds the values used to update a note: image, content, a show status and the note id, each with
 * a plain getter and setter.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class DeliverUpdateNote implements Serializable {
    private String img;
    private String content;
    /**
     * showStatus is a bare int; this class attaches no meaning to its values.
     */
    private int showStatus;
    private int note_id;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public int getNote_id() {
        return note_id;
    }

    public void setNote_id(int note_id) {
        this.note_id = note_id;
    }
}
