/*
 * Pairs the source page id with a Base payload; the constructor sets both once, and they are read
 * through getters, with no setters.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute2.data.Base;

/**
 * 发送升级或添加问题个数消息事件; id 标明来源页面
 */
public class AddQuestionMsgUpgradeEvent {
    private int id;
    private Base base;

    public AddQuestionMsgUpgradeEvent(int id, Base base) {
        this.id = id;
        this.base = base;
    }

    public int getId() {
        return id;
    }

    public Base getBase() {
        return base;
    }
}
