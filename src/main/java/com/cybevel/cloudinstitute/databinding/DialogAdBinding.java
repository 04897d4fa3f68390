/*
 * Abstract base for the ad dialog binding that exposes the ad image and close button as public
 * fields, set once by a subclass constructor from its mapped views.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

/**
 * Fields of the advertisement dialog layout.
 */
public abstract class DialogAdBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAd;
    @NonNull
    public final ImageView ivClose;

    /**
     * localFieldCount is passed unchanged to ViewDataBinding.
     */
    protected DialogAdBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView ivAd, ImageView ivClose) {
        super(bindingComponent, root, localFieldCount);
        this.ivAd = ivAd;
        this.ivClose = ivClose;
    }
}
