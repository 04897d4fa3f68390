/*
 * Abstract base holding the chapter purchase layout's views: two included-layout bindings (a
 * bottom bar and a group-buy item), a select-all check box, an empty-state layout, a ListView,
 * several layouts and image views, and many text views. It keeps no state beyond these twenty-four
 * final references, each set once. A concrete subclass passes them in parameter order. The
 * constructor registers both included bindings as children right after assigning them; every other
 * field is a plain view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Fields of the chapter purchase layout, in the order that its binding passes them.
 */
public abstract class ActivityBalanceExBinding extends ViewDataBinding {
    /**
     * Binding of an included layout, registered as a child in the constructor.
     */
    @NonNull
    public final BalanceBottomBinding balanceBottom;
    /**
     * Second included binding, also registered as a child.
     */
    @NonNull
    public final ItemGroupBuyBinding groupBuyLayout;
    @NonNull
    public final CheckBox cbSelectAll;
    @NonNull
    public final JeaEmptyLayout loadingLayout;
    @NonNull
    public final ImageView ivDiscountsGold;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final ImageView ivGold;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final RelativeLayout noDataView;
    @NonNull
    public final LinearLayout llDiscount;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final ListView listView;
    @NonNull
    public final RelativeLayout rlFrovate;
    @NonNull
    public final RelativeLayout rlLearning;
    @NonNull
    public final TextView tvBestExamIndicator2;
    @NonNull
    public final TextView tvDiscountTip;
    @NonNull
    public final TextView tvDiscount2;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView tvSellingPrice;
    @NonNull
    public final RelativeLayout rlAnswer;
    @NonNull
    public final TextView tvPayAction;
    @NonNull
    public final TextView tvInviteCount;

    /**
     * Twenty-four views are matched by position, and the types repeat: eleven TextViews, five
     * RelativeLayouts, three ImageViews and three LinearLayouts. A swap within one type still
     * compiles but would wire, say, tvOriginalPrice to the selling-price view.
     */
    protected ActivityBalanceExBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            BalanceBottomBinding balanceBottom, ItemGroupBuyBinding groupBuyLayout, CheckBox cbSelectAll,
            JeaEmptyLayout loadingLayout, ImageView ivDiscountsGold, ImageView ivEmpty, ImageView ivGold,
            LinearLayout bottomBar, RelativeLayout noDataView, LinearLayout llDiscount, LinearLayout llBottom,
            ListView listView, RelativeLayout rlFrovate, RelativeLayout rlLearning,
            TextView tvBestExamIndicator2, TextView tvDiscountTip, TextView tvDiscount2, TextView tvTotal,
            TextView tvEmpty, TextView tvOriginalPrice, TextView tvSellingPrice, RelativeLayout rlAnswer,
            TextView tvPayAction, TextView tvInviteCount) {
        super(bindingComponent, root, localFieldCount);
        this.balanceBottom = balanceBottom;
        // Each included binding is registered right after it is assigned, so both children are
        // linked to this binding.
        setContainedBinding(this.balanceBottom);
        this.groupBuyLayout = groupBuyLayout;
        // Same registration for the group-buy binding; the remaining fields are plain views and
        // need none.
        setContainedBinding(this.groupBuyLayout);
        this.cbSelectAll = cbSelectAll;
        this.loadingLayout = loadingLayout;
        this.ivDiscountsGold = ivDiscountsGold;
        this.ivEmpty = ivEmpty;
        this.ivGold = ivGold;
        this.bottomBar = bottomBar;
        this.noDataView = noDataView;
        this.llDiscount = llDiscount;
        this.llBottom = llBottom;
        this.listView = listView;
        this.rlFrovate = rlFrovate;
        this.rlLearning = rlLearning;
        this.tvBestExamIndicator2 = tvBestExamIndicator2;
        this.tvDiscountTip = tvDiscountTip;
        this.tvDiscount2 = tvDiscount2;
        this.tvTotal = tvTotal;
        this.tvEmpty = tvEmpty;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvSellingPrice = tvSellingPrice;
        this.rlAnswer = rlAnswer;
        this.tvPayAction = tvPayAction;
        this.tvInviteCount = tvInviteCount;
    }
}
