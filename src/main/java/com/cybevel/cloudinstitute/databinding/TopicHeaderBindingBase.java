/*
 * Holds the header child View and the root LinearLayout as public final fields, set once by the
 * subclass; rootLayout is the same object as the root view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class TopicHeaderBindingBase extends ViewDataBinding {
    @NonNull
    public final View headerView;
    @NonNull
    public final LinearLayout rootLayout;

    protected TopicHeaderBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , View headerView
        , LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.headerView = headerView;
        this.rootLayout = rootLayout;
    }

}
