/*
 * Abstract base that stores four views handed in by a concrete binding: a JeaEmptyLayout, a
 * FixedIndicatorView, the LinearLayout layTabs and a ViewPager. They are public final fields set
 * once in the constructor. Mapping from the inflated layout and the rebind cycle belong to the
 * subclass.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.selrovan.view.indicator.FixedIndicatorView;

/**
 * Fields of the collect screen.
 */
public abstract class YdxxCollectBinding extends ViewDataBinding {
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final FixedIndicatorView indicator;
    @NonNull
    public final LinearLayout layTabs;
    @NonNull
    public final ViewPager vpContent;

    protected YdxxCollectBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            JeaEmptyLayout emptyLayout,
            FixedIndicatorView indicator,
            LinearLayout layTabs,
            ViewPager vpContent) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.indicator = indicator;
        this.layTabs = layTabs;
        this.vpContent = vpContent;
    }
}
