/*
 * Keeps typed references to the views of a list screen with an empty state: a JeaLightEmptyLayout,
 * a RelativeLayout, a PullToRefreshListView and an empty-text label.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public abstract class EmptyListBaseBinding2 extends ViewDataBinding {

    @NonNull
    public final JeaLightEmptyLayout emptyLayout;

    @NonNull
    public final RelativeLayout llCenterAdd;

    @NonNull
    public final PullToRefreshListView pullListView;

    @NonNull
    public final TextView tvEmpty;

    /**
     * Calls the ViewDataBinding constructor before storing the four views. Arguments are matched
     * by position, so the subclass must pass them in exactly this order.
     */
    protected EmptyListBaseBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount, JeaLightEmptyLayout emptyLayout, RelativeLayout llCenterAdd, PullToRefreshListView pullListView, TextView tvEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.llCenterAdd = llCenterAdd;
        this.pullListView = pullListView;
        this.tvEmpty = tvEmpty;
    }

}
