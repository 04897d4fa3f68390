/*
 * Holds a FixedIndicatorView and a ViewPager, each set once by a subclass constructor such as
 * FidIndicatorBinding's. It matches MainIndicatorBaseBinding field for field but is a separate
 * type, so one cannot stand in for the other.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selrovan.view.indicator.FixedIndicatorView;

public abstract class ContentIndicatorBaseBinding extends ViewDataBinding {

    @NonNull
    public final FixedIndicatorView indicator;

    @NonNull
    public final ViewPager viewPager;

    protected ContentIndicatorBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FixedIndicatorView indicator, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
}
