/*
 * Abstract base that exposes the timeline screen's views: an image button, a rank image, a tab
 * container, a fixed indicator, an indicator text and a ViewPager. The constructor passes the
 * component, root and observable-field count to ViewDataBinding and stores each view reference
 * exactly as received, with no contained bindings to register.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.view.indicator.NewFixedIndicatorView;

public abstract class TimelineBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageButton fbTimeline;
    @NonNull
    public final ImageView imgRank;
    @NonNull
    public final RelativeLayout rlTab;
    @NonNull
    public final NewFixedIndicatorView tabTimeline;
    @NonNull
    public final TextView tvTenSecondIndicate;
    @NonNull
    public final ViewPager vpTimeline;

    // data binding
    protected TimelineBaseBinding(
        DataBindingComponent binding, View r, int localFieldCount,
        ImageButton fbTimeline,
        ImageView imgRank,
        RelativeLayout rlTab,
        NewFixedIndicatorView tabTimeline,
        TextView tvTenSecondIndicate,
        ViewPager vpTimeline) {
        super(binding, r, localFieldCount);

        // The order of these assignments does not matter, as none of them depends on another.
        this.fbTimeline = fbTimeline;
        this.imgRank = imgRank;
        this.rlTab = rlTab;
        this.tabTimeline = tabTimeline;
        this.tvTenSecondIndicate = tvTenSecondIndicate;
        this.vpTimeline = vpTimeline;
    }
}
