/*
 * Declares seven final view fields for a price block and fills them from constructor arguments. A
 * subclass that has already collected the views supplies them in parameter order. Nothing here
 * reads or changes the views after construction.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fields of the price block of a posted trade. Two screens name the price texts in two ways; both
 * names point at the same view.
 */
public abstract class IncludePostTradeCountBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView freightText;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView priceHintText;
    @NonNull
    public final RelativeLayout priceLayout;
    @NonNull
    public final TextView salePriceText;
    @NonNull
    public final TextView sellingPriceText;
    @NonNull
    public final TextView transportFeeText;

    /**
     * Arguments are stored as given, in the order freight, original price, hint, layout, sale
     * price, selling price and transport fee, so a subclass must pass views in that same order.
     */
    protected IncludePostTradeCountBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView freightText,
            TextView originalPriceText,
            TextView priceHintText,
            RelativeLayout priceLayout,
            TextView salePriceText,
            TextView sellingPriceText,
            TextView transportFeeText) {
        // The parent constructor runs first, and localFieldCount sizes the parent's table of
        // observed fields.
        super(bindingComponent, root, localFieldCount);
        this.freightText = freightText;
        this.originalPriceText = originalPriceText;
        this.priceHintText = priceHintText;
        this.priceLayout = priceLayout;
        this.salePriceText = salePriceText;
        this.sellingPriceText = sellingPriceText;
        this.transportFeeText = transportFeeText;
    }
}
