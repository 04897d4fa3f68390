/*
 * Holds the twelve views of the pay bar as public final fields, each assigned once from the
 * constructor. A concrete subclass must find every one of them in the inflated include and pass
 * them in the parameter order shown. Nothing here reads or changes the views; screens use the
 * fields directly.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fields of the pay bar included in the package detail layout.
 */
public abstract class BlanceBottom2Binding extends ViewDataBinding {
    /**
     * Pairs such as buyButton and tvBuyButton are separate fields; each receives whatever view the
     * subclass passes in its position.
     */
    @NonNull
    public final TextView buyButton;
    @NonNull
    public final TextView inviteText;
    @NonNull
    public final TextView originalPrice;
    @NonNull
    public final TextView payPrice;
    @NonNull
    public final TextView pointCount;
    @NonNull
    public final TextView quantity;
    @NonNull
    public final RelativeLayout rlAnswer;
    @NonNull
    public final TextView tvBuyButton;
    @NonNull
    public final TextView tvInvite;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView tvPointCount;
    @NonNull
    public final TextView tvPrice;

    /**
     * Every parameter except rlAnswer is a TextView. Two text views passed in swapped positions
     * still compile and would simply exchange the fields, so callers must keep this order.
     */
    protected BlanceBottom2Binding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView buyButton, TextView inviteText, TextView originalPrice, TextView payPrice,
            TextView pointCount, TextView quantity, RelativeLayout rlAnswer, TextView tvBuyButton,
            TextView tvInvite, TextView tvOriginalPrice, TextView tvPointCount, TextView tvPrice) {
        // The root and local field count go to ViewDataBinding before any field is set.
        super(bindingComponent, root, localFieldCount);
        this.buyButton = buyButton;
        this.inviteText = inviteText;
        this.originalPrice = originalPrice;
        this.payPrice = payPrice;
        this.pointCount = pointCount;
        this.quantity = quantity;
        this.rlAnswer = rlAnswer;
        this.tvBuyButton = tvBuyButton;
        this.tvInvite = tvInvite;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPointCount = tvPointCount;
        this.tvPrice = tvPrice;
    }
}
