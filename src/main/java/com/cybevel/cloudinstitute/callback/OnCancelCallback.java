/*
 * A callback with one no-argument method, onCancel, for cancel events.
 */
package com.cybevel.cloudinstitute.callback;

/**
 * 取消回调
 */

public interface OnCancelCallback {
    void onCancel();
}
