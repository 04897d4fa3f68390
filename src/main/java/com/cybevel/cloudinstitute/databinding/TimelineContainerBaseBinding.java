/*
 * Abstract base that holds the timeline container's views, namely a LinearLayout, a
 * publish-success TextView and a ViewPager, plus the binding of an included header of type
 * RadioTimelineBindingBase. The constructor stores the references as given and registers the
 * header binding as contained, so requests to rebind the header go through this parent.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class TimelineContainerBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout linearTimelineContainer;
    @NonNull
    public final RadioTimelineBindingBase headerTimeLine;
    @NonNull
    public final TextView tvPublishSuccessIndicate;
    @NonNull
    public final ViewPager vpContainer;

    // data binding
    protected TimelineContainerBaseBinding(
        DataBindingComponent binding, View r, int localFieldCount,
        LinearLayout linearTimelineContainer,
        RadioTimelineBindingBase headerTimeLine,
        TextView tvPublishSuccessIndicate,
        ViewPager vpContainer) {
        super(binding, r, localFieldCount);

        this.linearTimelineContainer = linearTimelineContainer;
        this.headerTimeLine = headerTimeLine;
        // Called after the field is set, so the child it registers is the stored one.
        setContainedBinding(this.headerTimeLine);

        this.tvPublishSuccessIndicate = tvPublishSuccessIndicate;
        this.vpContainer = vpContainer;
    }
}
