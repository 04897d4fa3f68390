package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Base of the blance_bottom1 include; no screen reads its views.
 */
public abstract class BalanceBottomBinding extends ViewDataBinding {

    /**
     * Declares no view fields. Subclasses keep their own root and pass localFieldCount on.
     */
    protected BalanceBottomBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
