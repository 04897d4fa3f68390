/*
 * A callback with one no-argument method, onComplete, for completion events.
 */
package com.cybevel.cloudinstitute.callback;

/**
 * 完成回调
 */

public interface OnCompleteCallback {
    void onComplete();
}
