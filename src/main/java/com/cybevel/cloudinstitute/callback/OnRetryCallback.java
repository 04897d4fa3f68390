package com.cybevel.cloudinstitute.callback;

/**
 * 重试接口
 */

public interface OnRetryCallback {
    //重试
    void onRetry();
}
