/*
 * Holds an empty layout, a frame, an app bar, a pull-to-refresh recycler view and two nested
 * bindings for included layouts, plus three alias fields. The protected constructor registers both
 * nested bindings with setContainedBinding. That registration makes each nested binding route its
 * rebind requests through this binding, so a subclass can drive all three bindings from one place.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshRecyclerView;

public abstract class RecyclerAppBarBaseBinding extends ViewDataBinding {
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final PullToRefreshRecyclerView refreshRecyclerView;
    @NonNull
    public final ViewBookItemBinding bookItemBinding;
    @NonNull
    public final CircleProgressBindingBase examPointHeaderBinding;
    /**
     * The names the exam point content screen reads; each points at one of the fields above.
     */
    @NonNull
    public final CircleProgressBindingBase progressLayout;
    @NonNull
    public final ViewBookItemBinding bookLayout;
    @NonNull
    public final PullToRefreshRecyclerView refreshView;

    /**
     * Both nested binding arguments must be non-null: the aliases copy them, and
     * setContainedBinding is called on each.
     */
    protected RecyclerAppBarBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, JeaEmptyLayout emptyLayout, FrameLayout frameLayout, AppBarLayout appBarLayout, PullToRefreshRecyclerView refreshRecyclerView, ViewBookItemBinding bookItemBinding, CircleProgressBindingBase examPointHeaderBinding) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.frameLayout = frameLayout;
        this.appBarLayout = appBarLayout;
        this.refreshRecyclerView = refreshRecyclerView;
        this.bookItemBinding = bookItemBinding;
        this.setContainedBinding(this.bookItemBinding);
        this.examPointHeaderBinding = examPointHeaderBinding;
        // The aliases share the same instances, so invalidating or executing through either name
        // acts on the same binding or view.
        this.progressLayout = examPointHeaderBinding;
        this.bookLayout = bookItemBinding;
        this.refreshView = refreshRecyclerView;
        this.setContainedBinding(this.examPointHeaderBinding);
    }
}
