/*
 * Holds nine final view references that a subclass supplies once through the protected
 * constructor. That constructor passes its first three arguments to ViewDataBinding and stores the
 * others in the matching fields; there is no binding logic here.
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
 * Fields of the sign-in summary dialog.
 */
public abstract class IntegralBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPlance;
    @NonNull
    public final LinearLayout llDefeat;
    /**
     * Also a LinearLayout, like llDefeat, so the two can be swapped in the constructor without a
     * compile error.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvCoinValue;
    @NonNull
    public final TextView tvEmpiricalValue;
    @NonNull
    public final TextView tvIntegralValue;
    @NonNull
    public final TextView tvTensDigit;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUnitsDigit;

    /**
     * Arguments after localFieldCount are matched to fields by position; the six TextView
     * parameters in particular must arrive in this order.
     */
    protected IntegralBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView ivPlance,
            LinearLayout llDefeat,
            LinearLayout rootLayout,
            TextView tvCoinValue,
            TextView tvEmpiricalValue,
            TextView tvIntegralValue,
            TextView tvTensDigit,
            TextView tvTitle,
            TextView tvUnitsDigit) {
        super(bindingComponent, root, localFieldCount);
        this.ivPlance = ivPlance;
        this.llDefeat = llDefeat;
        this.rootLayout = rootLayout;
        this.tvCoinValue = tvCoinValue;
        this.tvEmpiricalValue = tvEmpiricalValue;
        this.tvIntegralValue = tvIntegralValue;
        this.tvTensDigit = tvTensDigit;
        this.tvTitle = tvTitle;
        this.tvUnitsDigit = tvUnitsDigit;
    }
}
