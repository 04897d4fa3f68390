/*
 * Holds a FixedIndicatorView and a ViewPager as public final fields. IndicatorPagerBinding2 fills
 * them from its mapBindings slots 1 and 2 and passes localFieldCount through to ViewDataBinding.
 * The fields are fixed after construction.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selrovan.view.indicator.FixedIndicatorView;

public abstract class BaseIndicatorPagerBinding2 extends ViewDataBinding {

    @NonNull
    public final FixedIndicatorView indicatorView;
    @NonNull
    public final ViewPager viewPager;
    protected BaseIndicatorPagerBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         FixedIndicatorView indicatorView, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
    }
}
