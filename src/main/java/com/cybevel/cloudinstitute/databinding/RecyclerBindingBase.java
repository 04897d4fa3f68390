/*
 * Holds a single RecyclerView as a public final field, set once by the protected constructor after
 * the ViewDataBinding superclass is built. ModifyRecyclerBinding supplies it from slot 1 of its
 * mapped views.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected RecyclerBindingBase(android.databinding.DataBindingComponent bindingComponent
            , View root
            , int localFieldCount
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
