/*
 * Abstract base holding the views of the VIP answer zone layout, among them a button, an
 * empty-state layout, a tab indicator, a pull-to-refresh list, a ViewPager, several layouts and
 * text views, and the binding of an included empty-state item layout. It keeps no state beyond
 * these fifteen final references, each set once in the constructor. A concrete subclass passes
 * them in parameter order, and the constructor assigns them one by one. Only vipPrompt is a
 * binding rather than a view, and only it is registered as a child.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.selrovan.view.indicator.FixedIndicatorView;

/**
 * Fields of the VIP answer zone layout, in the order that its binding passes them.
 */
public abstract class ActivityAnswerVipZoneLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button addAskButton;
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final FixedIndicatorView tabIndicator;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final RelativeLayout emptyView;
    /**
     * Binding of an included layout, not a view; the constructor registers it with
     * setContainedBinding.
     */
    @NonNull
    public final ItemEmptyStateBinding vipPrompt;
    @NonNull
    public final PullToRefreshListView refreshListView;
    @NonNull
    public final LinearLayout askLayout;
    @NonNull
    public final LinearLayout vipLayout;
    @NonNull
    public final RelativeLayout tab1MainAnchor;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView rightButton;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final ImageView backButton;

    /**
     * Arguments are matched by position and several share a type (three TextViews, two
     * LinearLayouts, two RelativeLayouts, two ImageViews), so a reordered call still compiles but
     * wires views to the wrong fields.
     */
    protected ActivityAnswerVipZoneLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Button addAskButton, JeaEmptyLayout emptyLayout, FixedIndicatorView tabIndicator,
            ImageView ivEmpty, RelativeLayout emptyView, ItemEmptyStateBinding vipPrompt,
            PullToRefreshListView refreshListView, LinearLayout askLayout, LinearLayout vipLayout,
            RelativeLayout tab1MainAnchor, TextView emptyText, TextView rightButton, TextView tvTitle,
            ViewPager viewPager, ImageView backButton) {
        super(bindingComponent, root, localFieldCount);
        this.addAskButton = addAskButton;
        this.emptyLayout = emptyLayout;
        this.tabIndicator = tabIndicator;
        this.ivEmpty = ivEmpty;
        this.emptyView = emptyView;
        this.vipPrompt = vipPrompt;
        // Links the included binding to this one as a child right after it is assigned.
        setContainedBinding(this.vipPrompt);
        this.refreshListView = refreshListView;
        this.askLayout = askLayout;
        this.vipLayout = vipLayout;
        this.tab1MainAnchor = tab1MainAnchor;
        this.emptyText = emptyText;
        this.rightButton = rightButton;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
        this.backButton = backButton;
    }
}
