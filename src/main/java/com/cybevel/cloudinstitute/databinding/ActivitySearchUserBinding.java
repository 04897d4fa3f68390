package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

/**
 * Base for the user search screen; it holds two included search bindings and the result list
 * views.
 */
public abstract class ActivitySearchUserBinding extends ViewDataBinding {
    @NonNull
    public final IncludeSearchEditBinding includeSearchEdit;
    @NonNull
    public final IncludeSearchRelClickBinding includeSearchRelClick;
    @NonNull
    public final PullToRefreshListView pullSearchDetail;
    @NonNull
    public final RelativeLayout relSearchRoot;
    @NonNull
    public final RelativeLayout relSearchUserTitle;
    @NonNull
    public final TextView tvSearchCancelMiddle;
    @NonNull
    public final TextView tvSearchCancelTop;
    @NonNull
    public final TextView tvSearchNodataIndicate;
    @NonNull
    public final TextView tvTitle;

    /**
     * The relativeLayout parameter becomes relSearchUserTitle and relativeLayout2 becomes
     * relSearchRoot; callers must pass them in that order.
     */
    protected ActivitySearchUserBinding(DataBindingComponent bindingComponent, View view, int i, IncludeSearchEditBinding includeSearchEditBinding, IncludeSearchRelClickBinding includeSearchRelClickBinding, PullToRefreshListView pullToRefreshListView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(bindingComponent, view, i);
        this.includeSearchEdit = includeSearchEditBinding;
        // Registering each include as a contained binding ties its lifecycle and lifecycle owner
        // to this binding.
        setContainedBinding(this.includeSearchEdit);
        this.includeSearchRelClick = includeSearchRelClickBinding;
        setContainedBinding(this.includeSearchRelClick);
        this.pullSearchDetail = pullToRefreshListView;
        this.relSearchUserTitle = relativeLayout;
        this.relSearchRoot = relativeLayout2;
        this.tvSearchCancelMiddle = textView;
        this.tvSearchCancelTop = textView2;
        this.tvSearchNodataIndicate = textView3;
        this.tvTitle = textView4;
    }
}
