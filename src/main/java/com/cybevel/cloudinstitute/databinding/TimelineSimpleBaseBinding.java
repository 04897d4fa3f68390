/*
 * Abstract base that holds a LinearLayout container, a publish-success TextView and the binding of
 * an included header of type RadioTimelineBindingBase. The constructor stores the references as
 * given and registers the header as a contained binding, which ties its rebinding to this
 * parent's.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class TimelineSimpleBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final RadioTimelineBindingBase headerTimeLine;
    @NonNull
    public final TextView tvPublishSuccessIndicate;

    // data binding
    protected TimelineSimpleBaseBinding(
        DataBindingComponent binding, View r, int localFieldCount,
        LinearLayout linearContainer,
        RadioTimelineBindingBase headerTimeLine,
        TextView tvPublishSuccessIndicate) {
        super(binding, r, localFieldCount);

        this.linearContainer = linearContainer;
        this.headerTimeLine = headerTimeLine;
        // Registration uses the stored field, so it comes after the assignment.
        setContainedBinding(this.headerTimeLine);

        this.tvPublishSuccessIndicate = tvPublishSuccessIndicate;
    }
}
