/*
 * Wraps a layout whose only referenced view is a frame layout, exposed as a final field;
 * FrameBindingImpl passes the root view itself in as that frame.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class AbstractFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    protected AbstractFrameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }
}
