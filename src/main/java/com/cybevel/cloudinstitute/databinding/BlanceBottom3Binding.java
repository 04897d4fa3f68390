/*
 * Holds twelve views of the group-buying pay bar as public final fields, set once from the
 * constructor: five LinearLayout containers and seven TextViews. A concrete subclass supplies each
 * view from the inflated include, and the screens use the fields directly.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fields of the group-buying pay bar included in the group buying layout.
 */
public abstract class BlanceBottom3Binding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bargainLayout;
    @NonNull
    public final LinearLayout buyLayout;
    @NonNull
    public final LinearLayout countdownLayout;
    @NonNull
    public final LinearLayout groupBuyLayout;
    @NonNull
    public final LinearLayout normalPriceLayout;
    @NonNull
    public final TextView tvBargainPrice;
    @NonNull
    public final TextView tvCountdown;
    @NonNull
    public final TextView tvGroupPrice;
    @NonNull
    public final TextView tvPayPrice;
    @NonNull
    public final TextView tvSellCount;
    @NonNull
    public final TextView tvSellingPrice;
    @NonNull
    public final TextView tvTotalPrice;

    /**
     * The five LinearLayout parameters come first and the seven TextView parameters follow. Within
     * each run the types are identical, so a swapped pair in a call compiles and only shows up as
     * the wrong view stored in a field.
     */
    protected BlanceBottom3Binding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout bargainLayout, LinearLayout buyLayout, LinearLayout countdownLayout,
            LinearLayout groupBuyLayout, LinearLayout normalPriceLayout, TextView tvBargainPrice,
            TextView tvCountdown, TextView tvGroupPrice, TextView tvPayPrice, TextView tvSellCount,
            TextView tvSellingPrice, TextView tvTotalPrice) {
        // ViewDataBinding receives the root and field count before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.bargainLayout = bargainLayout;
        this.buyLayout = buyLayout;
        this.countdownLayout = countdownLayout;
        this.groupBuyLayout = groupBuyLayout;
        this.normalPriceLayout = normalPriceLayout;
        this.tvBargainPrice = tvBargainPrice;
        this.tvCountdown = tvCountdown;
        this.tvGroupPrice = tvGroupPrice;
        this.tvPayPrice = tvPayPrice;
        this.tvSellCount = tvSellCount;
        this.tvSellingPrice = tvSellingPrice;
        this.tvTotalPrice = tvTotalPrice;
    }
}
