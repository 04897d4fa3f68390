package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding type of the article title include; the screens read none of its views.
 */
public abstract class IncludeTitleBinding extends ViewDataBinding {

    /**
     * localFieldCount is the number of observable fields listened to; the one subclass shown
     * passes 0.
     */
    protected IncludeTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
