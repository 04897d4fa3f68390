/*
 * Gathers the values for a comment on an essential: a message id, the essential id, the name of
 * the user being answered and the text. All four fields can be read and written.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class DeliverEssentialComment implements Serializable {
    /**
     * Both int ids default to 0 until set, so an unset id cannot be told apart from an explicit 0.
     */
    private int msg_id;
    private int essential_id;
    private String toUserName;
    private String content;

    public int getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public int getEssential_id() {
        return essential_id;
    }

    public void setEssential_id(int essential_id) {
        this.essential_id = essential_id;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
