/*
 * Holds two text views of a title bar as public final fields, set once by the protected
 * constructor; TitlebarPointBinding2 passes its slot 1 as tvIndex and slot 2 as tvTitle.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Fields of the title bar of the exercise screens.
 */
public abstract class TitlebarPointBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvTitle;

    protected TitlebarPointBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView tvIndex,
            TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvIndex = tvIndex;
        this.tvTitle = tvTitle;
    }
}
