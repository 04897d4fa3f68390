/*
 * Holds four views of a content tab screen as public final fields: an empty-state layout, a fixed
 * indicator, a bottom view and a view pager. A subclass resolves the views and passes them in once
 * through the protected constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public abstract class ContentTabsBaseBinding extends ViewDataBinding {

    @NonNull
    public final JeaEmptyLayout emptyLayout;

    @NonNull
    public final FixedIndicatorView indicator;

    @NonNull
    public final View viewBottom;

    @NonNull
    public final ViewPager contentPager;

    /**
     * Forwards the component, root and field count to ViewDataBinding, then stores each view
     * unchanged.
     */
    protected ContentTabsBaseBinding(DataBindingComponent bindingComponent, View root,
                                     int localFieldCount, JeaEmptyLayout emptyLayout,
                                     FixedIndicatorView indicator, View viewBottom,
                                     ViewPager contentPager) {
        super(bindingComponent, root, localFieldCount);


        this.emptyLayout = emptyLayout;
        this.indicator = indicator;
        this.viewBottom = viewBottom;
        this.contentPager = contentPager;
    }
}
