package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Base of the blance_bottom3 include; no screen reads its views.
 */
public abstract class BlanceBottom3Binding extends ViewDataBinding {

    protected BlanceBottom3Binding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
