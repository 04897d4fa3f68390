/*
 * Base binding for a tips layout that holds four text views, tvTitle, tvDotime, tvTipsTitle and
 * tvTipsContent, as final fields. The constructor stores each argument as given, so the subclass
 * decides which inflated view lands in which field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class AbstractTipsBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDotime;
    @NonNull
    public final TextView tvTipsTitle;
    @NonNull
    public final TextView tvTipsContent;

    protected AbstractTipsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView tvTitle, TextView tvDotime, TextView tvTipsTitle, TextView tvTipsContent) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvDotime = tvDotime;
        this.tvTipsTitle = tvTipsTitle;
        this.tvTipsContent = tvTipsContent;
    }
}
