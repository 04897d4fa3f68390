package com.cybevel.cloudinstitute2.util.callback;

/**
 * Called once an animation or task has finished.
 */
public interface FinishCallback {
    void onFinish();
}
