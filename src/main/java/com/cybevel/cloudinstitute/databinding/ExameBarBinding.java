/*
 * Holds six final view references for the question action bar, two LinearLayouts and four
 * TextViews. A binding finds them in the inflated layout and sets them once from the constructor;
 * this base class adds no binding logic of its own.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fields of the question action bar: discuss, error correction, collect and see-answer.
 */
public abstract class ExameBarBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonBar;
    @NonNull
    public final LinearLayout llDiscuss;
    @NonNull
    public final TextView tvCollect;
    @NonNull
    public final TextView tvDiscussCount;
    @NonNull
    public final TextView tvErrorCorrection;
    @NonNull
    public final TextView tvSee;

    /**
     * Arguments are positional and several share a type, so swapping two TextViews would compile
     * and silently bind the wrong view.
     */
    protected ExameBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout buttonBar, LinearLayout llDiscuss, TextView tvCollect, TextView tvDiscussCount,
            TextView tvErrorCorrection, TextView tvSee) {
        super(bindingComponent, root, localFieldCount);
        this.buttonBar = buttonBar;
        this.llDiscuss = llDiscuss;
        this.tvCollect = tvCollect;
        this.tvDiscussCount = tvDiscussCount;
        this.tvErrorCorrection = tvErrorCorrection;
        this.tvSee = tvSee;
    }
}
