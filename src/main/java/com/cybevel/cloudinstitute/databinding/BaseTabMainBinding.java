/*
 * Holds a tab screen's views as public final fields: an indicator, three TextViews and a
 * ViewPager. TabMainBinding2 fills them once from its mapBindings array. localFieldCount goes
 * unchanged to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.selrovan.view.indicator.FixedIndicatorView;

public abstract class BaseTabMainBinding extends ViewDataBinding {

    @NonNull
    public final FixedIndicatorView indicatorView;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final TextView textThird;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Positional parameters. TabMainBinding2 passes slots 4, 2, 1, 3, 5, so textFirst is slot 2
     * (tv_conins) and textSecond is slot 1 (tv_conins_title).
     */
    protected BaseTabMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 FixedIndicatorView indicatorView, TextView textFirst, TextView textSecond, TextView textThird, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.indicatorView = indicatorView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.viewPager = viewPager;
    }
}
