/*
 * Immutable action code set once in the constructor and read back through getCode.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 购买 VIP; code 1 打开购买页
 */
public class QuestionDetailBuyBipEvent {
    private int code;

    public QuestionDetailBuyBipEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
