/*
 * Holds the six non-root views of the custom include layout as public final fields;
 * QuestionDetailBindingBase keeps two instances of this type for the two copies it includes.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.InnerListView;

public abstract class CustomIncludeBindingBase extends ViewDataBinding {
    @NonNull
    public final InnerListView listView;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView titleText;

    /**
     * Parameter order must match the casts in the subclass constructor, which passes the list view
     * first and the title text last.
     */
    protected CustomIncludeBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , InnerListView listView
        , TextView actionText
        , TextView moreText
        , TextView emptyText
        , TextView countText
        , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.actionText = actionText;
        this.moreText = moreText;
        this.emptyText = emptyText;
        this.countText = countText;
        this.titleText = titleText;
    }

}
