/*
 * A callback with one no-argument method, onDismiss, for dismiss events.
 */
package com.cybevel.cloudinstitute.callback;

/**
 * 关闭回调
 */

public interface OnDismissCallback {
    void onDismiss();
}
