/*
 * Abstract base for a frame layout binding; it declares no view fields and only passes the binding
 * component, root view and observable-field count on to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FrameBaseBinding2 extends ViewDataBinding {

    // data binding
    protected FrameBaseBinding2(
            DataBindingComponent binding, View r, int localFieldCount) {
        super(binding, r, localFieldCount);

    }
}
