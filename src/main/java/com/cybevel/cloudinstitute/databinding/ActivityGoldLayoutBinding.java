/*
 * Declares the abstract binding for a gold coin screen, holding six public final fields: a
 * FixedIndicatorView, a back image, three TextViews and a ViewPager. The protected constructor
 * stores all six after ViewDataBinding is set up with the root view.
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
 * Fields of the gold coin layout, in the order that its binding passes them.
 */
public abstract class ActivityGoldLayoutBinding extends ViewDataBinding {
    /**
     * indicator and viewPager are separate fields, and nothing in this class connects them. Any
     * pairing of the indicator with the pages is done by code that uses the binding.
     */
    @NonNull
    public final FixedIndicatorView indicator;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final TextView tvGold;
    @NonNull
    public final TextView tvGoldTitle;
    @NonNull
    public final TextView tvRecharge;
    @NonNull
    public final ViewPager viewPager;

    protected ActivityGoldLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FixedIndicatorView indicator, ImageView imgBack, TextView tvGold, TextView tvGoldTitle,
            TextView tvRecharge, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.imgBack = imgBack;
        this.tvGold = tvGold;
        this.tvGoldTitle = tvGoldTitle;
        this.tvRecharge = tvRecharge;
        this.viewPager = viewPager;
    }
}
