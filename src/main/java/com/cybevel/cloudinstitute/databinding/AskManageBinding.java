/*
 * Holds a FixedIndicatorView and a ViewPager as public final fields. A concrete subclass locates
 * both in the inflated layout and passes them to this constructor, which also hands the root and
 * field count to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selrovan.view.indicator.FixedIndicatorView;

/**
 * Fields of the ask manager layout.
 */
public abstract class AskManageBinding extends ViewDataBinding {
    @NonNull
    public final FixedIndicatorView indicator;
    @NonNull
    public final ViewPager vpContent;

    protected AskManageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FixedIndicatorView indicator, ViewPager vpContent) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.vpContent = vpContent;
    }
}
