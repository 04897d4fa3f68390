/*
 * Holds five final view fields for a counter block, four ImageView buttons and a TextView, each
 * assigned once from constructor arguments supplied by a subclass.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fields of the stock counter of a posted trade. Two screens name the buttons in two ways; both
 * names point at the same view.
 */
public abstract class IncludePostTradeInputBinding extends ViewDataBinding {
    @NonNull
    public final ImageView minusButton;
    @NonNull
    public final ImageView plusButton;
    @NonNull
    public final ImageView stockMinusButton;
    @NonNull
    public final ImageView stockPlusButton;
    @NonNull
    public final TextView stockText;

    /**
     * Arguments bind by position in the order minus, plus, stock minus, stock plus and stock text.
     * Passing one view for two of them makes both fields point at that instance.
     */
    protected IncludePostTradeInputBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView minusButton,
            ImageView plusButton,
            ImageView stockMinusButton,
            ImageView stockPlusButton,
            TextView stockText) {
        super(bindingComponent, root, localFieldCount);
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.stockMinusButton = stockMinusButton;
        this.stockPlusButton = stockPlusButton;
        this.stockText = stockText;
    }
}
