/*
 * Holds a FixedIndicatorView, a TitleBar view, a RelativeLayout and a ViewPager, each set once by
 * the protected constructor that TitleBarPagerBinding calls. The TitleBar is a plain view rather
 * than a nested binding, so no contained binding is registered here.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.view.TitleBar;

public abstract class TitleBarPagerBaseBinding extends ViewDataBinding {

    @NonNull
    public final FixedIndicatorView indicator;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final RelativeLayout tab1MainAnchor;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The order is indicator, title bar, RelativeLayout, pager, and a subclass must pass its views
     * to match.
     */
    protected TitleBarPagerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FixedIndicatorView indicator, TitleBar titleBar, RelativeLayout tab1MainAnchor
            , ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.titleBar = titleBar;
        this.tab1MainAnchor = tab1MainAnchor;
        this.viewPager = viewPager;
    }
}
