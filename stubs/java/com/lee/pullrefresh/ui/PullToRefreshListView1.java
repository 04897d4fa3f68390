/*
 * Stand-in for PullToRefreshListView1, the second pull-to-refresh ListView of Li Hong's
 * PullToRefresh (com.lee.pullrefresh.ui, never published): the same list as PullToRefreshListView.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshListView1 extends PullToRefreshListView {

    public PullToRefreshListView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
