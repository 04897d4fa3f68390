/*
 * Abstract base that stores the no-data text view passed in by a concrete binding's constructor.
 * This gives callers a public handle to it, while the subclass owns mapping and rebinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Fields of the small empty view.
 */
public abstract class ViewJeaEmptySmallLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvNoData;

    protected ViewJeaEmptySmallLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView tvNoData) {
        super(bindingComponent, root, localFieldCount);
        this.tvNoData = tvNoData;
    }
}
