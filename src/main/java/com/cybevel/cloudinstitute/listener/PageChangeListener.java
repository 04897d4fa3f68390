package com.cybevel.cloudinstitute.listener;

/**
 * 做题页翻页回调: 当前页, 最后一页(答题卡)的位置, 当前题目的 id
 */
public interface PageChangeListener {
    /**
     * When position equals lastIndex, the answer card is showing.
     */
    void onPageChanged(int position, int lastIndex, int questionId);
}
