/*
 * Holds one user question: its id, attention and answer counts, text, image, test item name and
 * creation time, all read and written through plain getters and setters.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * Serializable, so the object can travel through Java serialization with all seven fields.
 */
public class UserAskData implements Serializable {
    private int id;
    private int attentionCount;
    /**
     * Underscore names such as ask_count and create_time are kept in the getter and setter names
     * as well.
     */
    private int ask_count;
    private String content;
    private String img;
    private String testitemsName;
    /**
     * Stored as a string with no parsing here; it is also left out of toString.
     */
    private String create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public int getAsk_count() {
        return ask_count;
    }

    public void setAsk_count(int ask_count) {
        this.ask_count = ask_count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTestitemsName() {
        return testitemsName;
    }

    public void setTestitemsName(String testitemsName) {
        this.testitemsName = testitemsName;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    @Override
    public String toString() {
        // create_time is not included in this output.
        return "UserAskData [id=" + id + ", attentionCount=" + attentionCount
                + ", ask_count=" + ask_count + ", content=" + content + ", img="
                + img + ", testitemsName=" + testitemsName + "]";
    }


}
