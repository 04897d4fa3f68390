/*
 * Base binding that gives direct access to a pull-to-refresh list, the relative layout around it
 * and an empty-state layout, so code can switch between list and empty view without id lookups; a
 * concrete subclass passes all three views to the constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public abstract class AbstractEmptyListBinding extends ViewDataBinding {
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final PullToRefreshListView listView;

    protected AbstractEmptyListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , JeaEmptyLayout emptyLayout, RelativeLayout rootLayout, PullToRefreshListView listView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.rootLayout = rootLayout;
        this.listView = listView;
    }
}
