/*
 * A callback that reports a selected index as a single int.
 */
package com.cybevel.cloudinstitute.callback;

/**
 * 索引选中回调
 */

public interface OnIndexSelectedCallback {
    void onIndexSelected(int index);
}
