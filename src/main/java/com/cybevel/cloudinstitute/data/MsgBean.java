/*
 * Wraps a response code and one MsgPageBean; both are plain fields, and msgPage stays null until
 * set.
 */
package com.cybevel.cloudinstitute.data;

public class MsgBean {

    private int code;
    private MsgPageBean msgPage;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public MsgPageBean getMsgPage() {
        return msgPage;
    }

    public void setMsgPage(MsgPageBean msgPage) {
        this.msgPage = msgPage;
    }
}
