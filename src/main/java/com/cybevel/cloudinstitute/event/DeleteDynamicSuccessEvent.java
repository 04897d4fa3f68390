/*
 * Immutable payload of one int post id, fixed at construction and read only through getId.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 删除动态成功, 带动态 id
 */
public class DeleteDynamicSuccessEvent {
    private int id;

    public DeleteDynamicSuccessEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
