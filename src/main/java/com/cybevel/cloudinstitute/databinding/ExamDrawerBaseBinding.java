/*
 * Holds the eight views of a drawer screen as final public fields, so screen code uses them
 * directly instead of searching the view tree: a drawer, a list, an empty-state layout, a fixed
 * tab indicator, two images, a relative layout and a pager. A subclass finds the views in the
 * inflated layout and hands them to the protected constructor. That constructor passes the binding
 * component, root and observable-field count on to ViewDataBinding before storing each view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public abstract class ExamDrawerBaseBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final FixedIndicatorView indicator;
    @NonNull
    public final ImageView indicatorImage;
    @NonNull
    public final RelativeLayout examProjectLayout;
    @NonNull
    public final ImageView rankingView;
    @NonNull
    public final ViewPager viewPager;

    protected ExamDrawerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, DrawerLayout drawerLayout, RecyclerView recyclerView, JeaLightEmptyLayout emptyLayout, FixedIndicatorView indicator, ImageView indicatorImage, RelativeLayout examProjectLayout, ImageView rankingView, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.indicator = indicator;
        this.indicatorImage = indicatorImage;
        this.examProjectLayout = examProjectLayout;
        this.rankingView = rankingView;
        this.viewPager = viewPager;
    }
}
