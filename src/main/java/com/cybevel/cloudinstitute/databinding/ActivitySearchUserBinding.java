/*
 * Holds a user-search screen's two included bar bindings, result list, two alternate header
 * layouts and four labels as public final fields, and links both included bindings to this one as
 * they are stored.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

public abstract class ActivitySearchUserBinding extends ViewDataBinding {
    @NonNull
    public final IncludeSearchEditBinding searchBar;
    @NonNull
    public final IncludeSearchRelClickBinding topBar;
    @NonNull
    public final PullToRefreshListView refreshListView;
    @NonNull
    public final RelativeLayout searchLayout;
    @NonNull
    public final RelativeLayout normalLayout;
    @NonNull
    public final TextView searchButton;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final TextView tvTitle;

    /**
     * The relativeLayout parameter becomes normalLayout and relativeLayout2 becomes
     * searchLayout; callers must pass them in that order.
     */
    protected ActivitySearchUserBinding(DataBindingComponent bindingComponent, View view, int i, IncludeSearchEditBinding includeSearchEditBinding, IncludeSearchRelClickBinding includeSearchRelClickBinding, PullToRefreshListView pullToRefreshListView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(bindingComponent, view, i);
        this.searchBar = includeSearchEditBinding;
        // setContainedBinding makes this binding the child's container, so rebind requests from
        // the child go through this binding and the child runs within its executeBindings.
        setContainedBinding(this.searchBar);
        this.topBar = includeSearchRelClickBinding;
        // The second child is linked the same way; without this call the top bar's rebinds would
        // not be routed through this binding.
        setContainedBinding(this.topBar);
        this.refreshListView = pullToRefreshListView;
        this.normalLayout = relativeLayout;
        this.searchLayout = relativeLayout2;
        this.searchButton = textView;
        this.cancelButton = textView2;
        this.emptyView = textView3;
        this.tvTitle = textView4;
    }
}
