/*
 * A callback with one no-argument method, onLoad, for load events.
 */
package com.cybevel.cloudinstitute.callback;

/**
 * 负载回调
 */

public interface OnLoadCallback {
    void onLoad();
}
