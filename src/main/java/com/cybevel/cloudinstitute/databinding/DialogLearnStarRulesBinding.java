/*
 * Exposes the close button and the rules text of the star rules dialog as final fields. A subclass
 * finds both views in the inflated tree and hands them to the constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fields of the study star rules dialog layout.
 */
public abstract class DialogLearnStarRulesBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final TextView tvRules;

    /**
     * localFieldCount sizes the set of observable fields the base class tracks.
     * DialogLearnStarRulesBinding2 passes 0 here.
     */
    protected DialogLearnStarRulesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView btnClose, TextView tvRules) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.tvRules = tvRules;
    }
}
