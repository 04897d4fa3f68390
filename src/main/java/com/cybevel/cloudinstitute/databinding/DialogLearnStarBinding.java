/*
 * Abstract base for the study star dialog binding. It exposes a close button and the included
 * content binding, and stores a ShareModel that subclasses bind through setShareModel;
 * getShareModel returns the stored value.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.model.ShareModel;

/**
 * Fields of the study star dialog layout.
 */
public abstract class DialogLearnStarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final DialogLearnStarContentBinding layoutUser;

    @Bindable
    protected ShareModel mShareModel;

    protected DialogLearnStarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView btnClose, DialogLearnStarContentBinding layoutUser) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.layoutUser = layoutUser;
        // Registers the included binding as contained, so rebind requests from the included
        // binding are routed through this one.
        setContainedBinding(this.layoutUser);
    }

    public abstract void setShareModel(@Nullable ShareModel shareModel);

    @Nullable
    public ShareModel getShareModel() {
        return mShareModel;
    }
}
