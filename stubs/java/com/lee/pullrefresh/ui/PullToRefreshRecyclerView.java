/*
 * Stand-in for PullToRefreshRecyclerView of Li Hong's PullToRefresh (com.lee.pullrefresh.ui,
 * never published): the pull-to-refresh layout around a RecyclerView, which loads more when
 * scrolled to its end.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrolledToEnd();
                }
            }
        });
        return recyclerView;
    }
}
