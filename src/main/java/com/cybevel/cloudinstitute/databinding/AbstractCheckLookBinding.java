/*
 * Exposes one check box from a bound layout as a final field, filled once by a subclass
 * constructor that passes the root view and field count on to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;

public abstract class AbstractCheckLookBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;

    protected AbstractCheckLookBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CheckBox checkBox) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
    }
}
