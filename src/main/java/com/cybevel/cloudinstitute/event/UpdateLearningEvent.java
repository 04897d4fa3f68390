/*
 * Immutable flag fixed at construction and read through isUpdate.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 学习进度更新
 */
public class UpdateLearningEvent {
    private boolean update;

    public UpdateLearningEvent(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }
}
