/*
 * Holds the single text view of a finish screen. The constructor forwards the component, root and
 * field count to ViewDataBinding and stores that view in a public final field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class FinishBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView finishText;

    protected FinishBaseBinding(DataBindingComponent bindingComponent, View root,
                                int localFieldCount, TextView finishText) {
        super(bindingComponent, root, localFieldCount);


        this.finishText = finishText;
    }

}
