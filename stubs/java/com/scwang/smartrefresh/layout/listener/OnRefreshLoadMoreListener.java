/*
 * Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener (com.scwang.smartrefresh, not
 * served here): onLoadMore(..) loads more, onRefresh(..) refreshes. The library's interface
 * inherits the two from OnLoadMoreListener and OnRefreshListener; here it declares them itself.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);

    void onRefresh(RefreshLayout refreshLayout);
}
