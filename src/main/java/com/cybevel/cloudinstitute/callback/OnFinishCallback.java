/*
 * A callback with one no-argument method, onFinish, for finish events.
 */
package com.cybevel.cloudinstitute.callback;

/**
 * 完成回调
 */

public interface OnFinishCallback {
    void onFinish();
}
