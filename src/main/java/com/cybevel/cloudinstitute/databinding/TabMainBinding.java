/*
 * Declares the abstract holder for a tab layout, keeping a scroll indicator and a ViewPager as
 * public final fields that the protected constructor sets once, after passing the first three
 * arguments to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selrovan.view.indicator.ScrollIndicatorView;

public abstract class TabMainBinding extends ViewDataBinding {

    @NonNull
    public final ScrollIndicatorView indicator;
    @NonNull
    public final ViewPager viewPager;

    protected TabMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                             ScrollIndicatorView indicator, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
}
