package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Fields of the favourite exam point list layout, in the order that its binding passes them.
 */
public abstract class ErrorExamBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected ErrorExamBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView) {
        // The subclass supplies localFieldCount. The view is stored once here, and the field is
        // final.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
