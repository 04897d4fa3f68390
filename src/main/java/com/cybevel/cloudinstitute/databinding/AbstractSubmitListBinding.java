/*
 * Base binding for a list screen with a submit control: it exposes a RecyclerView for the content,
 * a submit button and a frame layout, each set once through the constructor by
 * SubmitListBindingImpl and never reassigned, since the fields are final.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public abstract class AbstractSubmitListBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final FrameLayout flSubmit;
    @NonNull
    public final RecyclerView recyclerView;

    protected AbstractSubmitListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button submitButton, FrameLayout flSubmit, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.flSubmit = flSubmit;
        this.recyclerView = recyclerView;
    }
}
