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
 * Fields of the group-buying card layout, in the order that its binding passes them.
 */
public abstract class CardOrderSecondBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btBuy;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final View lineGroupBuy;
    @NonNull
    public final LinearLayout groupBuyContainer;
    @NonNull
    public final RelativeLayout countdownLayout;
    @NonNull
    public final TextView tvDays;
    @NonNull
    public final TextView tvHours;
    @NonNull
    public final TextView tvMinutes;
    @NonNull
    public final TextView tvGroupName;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView tvSeconds;
    @NonNull
    public final TextView tvSellCount;
    @NonNull
    public final TextView tvSoldCount;
    @NonNull
    public final TextView tvSellingPrice;
    @NonNull
    public final TextView tvSellingPrice1;

    protected CardOrderSecondBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout btBuy, ImageView ivCover, View lineGroupBuy, LinearLayout groupBuyContainer,
            RelativeLayout countdownLayout, TextView tvDays, TextView tvHours, TextView tvMinutes,
            TextView tvGroupName, TextView tvOriginalPrice, TextView tvSeconds, TextView tvSellCount,
            TextView tvSoldCount, TextView tvSellingPrice, TextView tvSellingPrice1) {
        super(bindingComponent, root, localFieldCount);
        this.btBuy = btBuy;
        this.ivCover = ivCover;
        this.lineGroupBuy = lineGroupBuy;
        this.groupBuyContainer = groupBuyContainer;
        this.countdownLayout = countdownLayout;
        this.tvDays = tvDays;
        this.tvHours = tvHours;
        this.tvMinutes = tvMinutes;
        this.tvGroupName = tvGroupName;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvSeconds = tvSeconds;
        this.tvSellCount = tvSellCount;
        this.tvSoldCount = tvSoldCount;
        this.tvSellingPrice = tvSellingPrice;
        this.tvSellingPrice1 = tvSellingPrice1;
    }
}
