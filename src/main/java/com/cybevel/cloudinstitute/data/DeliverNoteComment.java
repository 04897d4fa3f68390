/*
 * Carries a comment on a note: its text, the note id and a follow id, all readable and writable.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class DeliverNoteComment implements Serializable {
    private String content;
    private int note_id;
    /**
     * follow_id defaults to 0 when the caller never sets it.
     */
    private int follow_id;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNote_id() {
        return note_id;
    }

    public void setNote_id(int note_id) {
        this.note_id = note_id;
    }

    public int getFollow_id() {
        return follow_id;
    }

    public void setFollow_id(int follow_id) {
        this.follow_id = follow_id;
    }
}
