package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding type of the first launcher screen, which reads no views.
 */
public abstract class LauncherBinding extends ViewDataBinding {

    /**
     * There are no view fields, so subclasses pass only the base arguments.
     */
    protected LauncherBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
