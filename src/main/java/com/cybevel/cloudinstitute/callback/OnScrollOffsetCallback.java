package com.cybevel.cloudinstitute.callback;

/**
 * 滚动偏移量变化回调
 */
public interface OnScrollOffsetCallback {
    /**
     * 滚动偏移量变化回调
     *
     * @param offsetPercent 页面偏移量
     */
    void onScrollOffset(float offsetPercent);
}
