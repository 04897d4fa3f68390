/*
 * Base binding for the layout filled by EmptyListViewBindingImpl: it keeps final, non-null
 * references to the empty-state layout, the relative content layout and the pull-to-refresh list,
 * each assigned once in the constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public abstract class AbstractEmptyListViewBinding extends ViewDataBinding {
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final PullToRefreshListView listView;

    /**
     * localFieldCount goes straight to ViewDataBinding; the shown subclass passes 0 because it
     * observes nothing.
     */
    protected AbstractEmptyListViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , JeaEmptyLayout emptyLayout, RelativeLayout rootLayout, PullToRefreshListView listView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.rootLayout = rootLayout;
        this.listView = listView;
    }
}
