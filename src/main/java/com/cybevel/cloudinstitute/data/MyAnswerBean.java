package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class MyAnswerBean implements Serializable {
    // the user's answer and the question id, shared by every question type
    public String myanswer;
    /**
     * Protected, so subclasses read and write it directly without going through setId.
     */
    protected int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
