/*
 * A callback with one no-argument method, onConfirm, for confirm actions.
 */
package com.cybevel.cloudinstitute.callback;

/**
 * 确定回调
 */

public interface OnConfirmCallback {
    void onConfirm();
}
