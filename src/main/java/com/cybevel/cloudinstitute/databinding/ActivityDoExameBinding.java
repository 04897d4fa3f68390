/*
 * Declares the abstract binding for a question-answering screen, holding ten public final view
 * fields. A subclass supplies them to the protected constructor, which first sets up
 * ViewDataBinding with the root view and tracked field count and then stores each one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Fields of the question-doing layout, shared by the practice screens.
 */
public abstract class ActivityDoExameBinding extends ViewDataBinding {
    @NonNull
    public final TextView backButton;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final DrawerLayout drawerLayout;
    /**
     * emptyLayout and errorLayout share the JeaEmptyLayout type, so the constructor tells them
     * apart only by position. Passing them swapped compiles and binds each name to the other view.
     */
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final JeaEmptyLayout errorLayout;
    @NonNull
    public final TextView newPracticeButton;
    @NonNull
    public final TextView redoButton;
    @NonNull
    public final TextView tvSeeAnswer;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final ViewPager viewPager;

    protected ActivityDoExameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView backButton, LinearLayout bottomLayout, DrawerLayout drawerLayout,
            JeaEmptyLayout emptyLayout, JeaEmptyLayout errorLayout, TextView newPracticeButton,
            TextView redoButton, TextView tvSeeAnswer, TextView tvTime, ViewPager viewPager) {
        // Java requires the super call before the assignments. The fields are then filled in
        // parameter order, with no null checks.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.bottomLayout = bottomLayout;
        this.drawerLayout = drawerLayout;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.newPracticeButton = newPracticeButton;
        this.redoButton = redoButton;
        this.tvSeeAnswer = tvSeeAnswer;
        this.tvTime = tvTime;
        this.viewPager = viewPager;
    }
}
