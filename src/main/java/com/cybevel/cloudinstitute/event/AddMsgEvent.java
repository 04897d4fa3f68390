/*
 * Holds a question type code and its label; the no-argument constructor leaves type at 0 and
 * typeLabel null.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 提问成功, 带问题类型
 */
public class AddMsgEvent {
    private int type;
    private String typeLabel;

    public AddMsgEvent() {
    }

    public AddMsgEvent(int type, String typeLabel) {
        this.type = type;
        this.typeLabel = typeLabel;
    }

    public int getType() {
        return type;
    }
}
