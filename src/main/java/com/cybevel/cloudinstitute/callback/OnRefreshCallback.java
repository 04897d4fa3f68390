package com.cybevel.cloudinstitute.callback;

/**
 * 刷新接口
 */

public interface OnRefreshCallback {
    //刷新
    void onRefresh();
}
