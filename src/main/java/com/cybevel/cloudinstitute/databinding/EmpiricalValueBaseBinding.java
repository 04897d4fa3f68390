/*
 * Holds the two views of the empirical-value layout, the root LinearLayout and the value TextView.
 * The constructor stores them once in final public fields after ViewDataBinding has been set up
 * with the component, root and local field count.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class EmpiricalValueBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvEmpiricalValue;

    protected EmpiricalValueBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, TextView tvEmpiricalValue) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tvEmpiricalValue = tvEmpiricalValue;
    }

}
