/*
 * Holds a list screen's error layout, title bar and pull-to-refresh list as public final fields
 * that a subclass fills from its slot array; it binds no data.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public abstract class RelationListBaseBinding extends ViewDataBinding {
    @NonNull
    public final JeaEmptyLayout errorLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final PullToRefreshListView pullToRefresh;

    /**
     * The error layout comes first, then the title bar and then the list; a subclass casting its
     * slots must keep this order.
     */
    protected RelationListBaseBinding(DataBindingComponent bindingComponent, View view, int i, JeaEmptyLayout jeaEmptyLayout, TitleBar titleBar, PullToRefreshListView pullToRefreshListView) {
        super(bindingComponent, view, i);
        this.errorLayout = jeaEmptyLayout;
        this.titleBar = titleBar;
        this.pullToRefresh = pullToRefreshListView;
    }
}
