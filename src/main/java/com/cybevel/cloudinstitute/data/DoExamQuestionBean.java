/*
 * Wraps an integer code together with a DoExameBean payload; both are read and written through
 * plain getters and setters.
 */
package com.cybevel.cloudinstitute.data;

public class DoExamQuestionBean {

    private int code;
    private DoExameBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DoExameBean getData() {
        return data;
    }

    public void setData(DoExameBean data) {
        this.data = data;
    }
}
