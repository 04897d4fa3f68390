/*
 * Declares the abstract binding for a pager screen, holding a DrawerLayout, a back image and a
 * ViewPager. The protected constructor stores the three after ViewDataBinding is set up.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

/**
 * Fields of the exam point pager layout.
 */
public abstract class ActivityMainDrawerBinding extends ViewDataBinding {
    /**
     * In ActivityMainDrawerBindingImpl this is the root view, so it is the same object the binding
     * reports as its root.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ImageView returnBack;
    @NonNull
    public final ViewPager vpContent;

    protected ActivityMainDrawerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            DrawerLayout drawerLayout, ImageView returnBack, ViewPager vpContent) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.returnBack = returnBack;
        this.vpContent = vpContent;
    }
}
