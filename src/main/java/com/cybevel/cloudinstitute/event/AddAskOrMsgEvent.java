/*
 * Carries an int code together with a string naming where the ask or message came from. Both
 * values are set through the constructor and can be replaced later.
 */
package com.cybevel.cloudinstitute.event;

public class AddAskOrMsgEvent {

    private int code;
    private String fromWhere;

    public AddAskOrMsgEvent(int code, String fromWhere) {
        this.code = code;
        this.fromWhere = fromWhere;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    /**
     * For code 1 and fromWhere "x" this gives AddAskOrMsgEvent{code=1, fromWhere='x'}; a null
     * fromWhere prints as 'null'.
     */
    @Override
    public String toString() {
        return "AddAskOrMsgEvent{" +
                "code=" + code +
                ", fromWhere='" + fromWhere + '\'' +
                '}';
    }
}
