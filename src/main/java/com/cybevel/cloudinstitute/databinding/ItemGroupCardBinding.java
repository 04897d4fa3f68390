/*
 * Holds final references to the thirteen views of the group card, set once by a subclass
 * constructor. It has the same fields as ItemGroupBuyBinding except lineGroupBuy and tvSellCount1,
 * which it lacks. Its rlGroupCard is a RelativeLayout rather than a LinearLayout, so code that
 * handles both card types cannot share a reference of one layout type for that field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fields of the group card layout.
 */
public abstract class ItemGroupCardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btBuy;
    @NonNull
    public final ImageView ivGroup;
    /**
     * A RelativeLayout here, whereas ItemGroupBuyBinding declares rlGroupCard as a LinearLayout.
     */
    @NonNull
    public final RelativeLayout rlGroupCard;
    @NonNull
    public final RelativeLayout rlTime;
    @NonNull
    public final TextView tvDays;
    @NonNull
    public final TextView tvHours;
    @NonNull
    public final TextView tvMinutes;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView tvSeconds;
    @NonNull
    public final TextView tvSellCount;
    /**
     * Unlike ItemGroupBuyBinding, only one sell-count view exists, while the selling price still
     * has two.
     */
    @NonNull
    public final TextView tvSellingPrice;
    @NonNull
    public final TextView tvSellingPrice1;

    /**
     * Stores each view argument in the field of the same name; localFieldCount passes straight
     * through to ViewDataBinding.
     */
    protected ItemGroupCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout btBuy,
            ImageView ivGroup,
            RelativeLayout rlGroupCard,
            RelativeLayout rlTime,
            TextView tvDays,
            TextView tvHours,
            TextView tvMinutes,
            TextView tvName,
            TextView tvOriginalPrice,
            TextView tvSeconds,
            TextView tvSellCount,
            TextView tvSellingPrice,
            TextView tvSellingPrice1) {
        super(bindingComponent, root, localFieldCount);
        this.btBuy = btBuy;
        this.ivGroup = ivGroup;
        this.rlGroupCard = rlGroupCard;
        this.rlTime = rlTime;
        this.tvDays = tvDays;
        this.tvHours = tvHours;
        this.tvMinutes = tvMinutes;
        this.tvName = tvName;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvSeconds = tvSeconds;
        this.tvSellCount = tvSellCount;
        this.tvSellingPrice = tvSellingPrice;
        this.tvSellingPrice1 = tvSellingPrice1;
    }
}
