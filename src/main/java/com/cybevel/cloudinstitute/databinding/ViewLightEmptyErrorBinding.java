/*
 * Abstract base that stores the reset button text and the error tips text passed up by a concrete
 * binding. Both are exposed as public final fields that stay fixed for the binding's lifetime.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Fields of the error part of the light empty view.
 */
public abstract class ViewLightEmptyErrorBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnReset;
    @NonNull
    public final TextView tvErrorTips;

    protected ViewLightEmptyErrorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView btnReset,
            TextView tvErrorTips) {
        super(bindingComponent, root, localFieldCount);
        this.btnReset = btnReset;
        this.tvErrorTips = tvErrorTips;
    }
}
