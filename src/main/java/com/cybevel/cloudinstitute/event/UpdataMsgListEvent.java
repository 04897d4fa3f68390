/*
 * Immutable id of the question to refresh, fixed at construction.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 回答或追问成功, 刷新问题详情
 */
public class UpdataMsgListEvent {
    private int id;

    public UpdataMsgListEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
