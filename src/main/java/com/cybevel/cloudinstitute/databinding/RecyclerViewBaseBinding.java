/*
 * Abstract base that holds a RecyclerView and a no-result TextView, storing both references
 * unchanged after passing the component, root view and observable-field count to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class RecyclerViewBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvNoResult;

    // data binding
    protected RecyclerViewBaseBinding(
        DataBindingComponent binding, View r, int localFieldCount,
        RecyclerView recyclerView,
        TextView tvNoResult) {
        super(binding, r, localFieldCount);

        this.recyclerView = recyclerView;
        this.tvNoResult = tvNoResult;
    }
}
