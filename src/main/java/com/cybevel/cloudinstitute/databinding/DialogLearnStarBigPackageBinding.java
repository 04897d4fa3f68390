/*
 * Abstract base for the big-package reward dialog binding. It publishes a close button plus three
 * LinearLayout and TextView pairs named for experience, gold and integral, all fixed once by the
 * subclass constructor. It holds no variables or bindable fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fields of the big package reward dialog layout.
 */
public abstract class DialogLearnStarBigPackageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final LinearLayout layoutExperience;
    @NonNull
    public final LinearLayout layoutGold;
    @NonNull
    public final LinearLayout layoutIntegral;
    @NonNull
    public final TextView tvExperience;
    @NonNull
    public final TextView tvGold;
    @NonNull
    public final TextView tvIntegral;

    /**
     * Parameters arrive in slot order from the subclass; localFieldCount is passed unchanged to
     * ViewDataBinding.
     */
    protected DialogLearnStarBigPackageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView btnClose, LinearLayout layoutExperience, LinearLayout layoutGold,
            LinearLayout layoutIntegral, TextView tvExperience, TextView tvGold, TextView tvIntegral) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.layoutExperience = layoutExperience;
        this.layoutGold = layoutGold;
        this.layoutIntegral = layoutIntegral;
        this.tvExperience = tvExperience;
        this.tvGold = tvGold;
        this.tvIntegral = tvIntegral;
    }
}
