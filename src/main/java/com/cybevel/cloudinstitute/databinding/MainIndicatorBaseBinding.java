/*
 * Holds a FixedIndicatorView and a ViewPager, set once by a subclass constructor such as
 * FragmentIndicatorBinding's. ContentIndicatorBaseBinding has the same two fields, but the types
 * are unrelated, so code written against this one does not accept that one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selrovan.view.indicator.FixedIndicatorView;

public abstract class MainIndicatorBaseBinding extends ViewDataBinding {

    @NonNull
    public final FixedIndicatorView indicator;

    @NonNull
    public final ViewPager viewPager;

    protected MainIndicatorBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FixedIndicatorView indicator, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
}
