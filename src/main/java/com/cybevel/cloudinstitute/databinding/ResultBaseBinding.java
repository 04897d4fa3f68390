package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding type of the base result screen, which reads no views.
 */
public abstract class ResultBaseBinding extends ViewDataBinding {

    /**
     * This type has no view fields. Screens reach views through the root or a subclass.
     */
    protected ResultBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
