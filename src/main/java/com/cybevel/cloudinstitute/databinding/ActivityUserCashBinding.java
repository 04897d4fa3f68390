/*
 * Declares the views of the cash account screen as final public fields, including a
 * FixedIndicatorView and a ViewPager. A subclass fills them after it maps the layout. There are no
 * included bindings and no logic beyond storing what the constructor receives.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovan.view.indicator.FixedIndicatorView;

/**
 * Fields of the cash account layout.
 */
public abstract class ActivityUserCashBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final FixedIndicatorView indicator;
    @NonNull
    public final TextView tvFrozenBalance;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvRecharge;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Stores each view as given. localFieldCount is passed through to ViewDataBinding, which sizes
     * its observer slots from it.
     */
    protected ActivityUserCashBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView imgBack, FixedIndicatorView indicator, TextView tvFrozenBalance, TextView tvMoney,
            TextView tvRecharge, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.imgBack = imgBack;
        this.indicator = indicator;
        this.tvFrozenBalance = tvFrozenBalance;
        this.tvMoney = tvMoney;
        this.tvRecharge = tvRecharge;
        this.viewPager = viewPager;
    }
}
