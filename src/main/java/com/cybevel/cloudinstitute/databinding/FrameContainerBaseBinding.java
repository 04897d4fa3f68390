/*
 * Holds one FrameLayout, set once through the protected constructor by a subclass such as
 * FrameContainerBinding, which locates it in its inflated layout. The base type adds no binding
 * logic of its own.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameContainerBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    protected FrameContainerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout frameContainer) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
    }
}
