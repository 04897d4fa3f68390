/*
 * Declares the abstract binding for a package purchase screen. It holds thirty-two public final
 * fields, one for each view it exposes, and does nothing else. A subclass must pass the root view,
 * a tracked field count and every view to the protected constructor by position. That constructor
 * hands the first three to ViewDataBinding and then stores each view. Screen code reads these
 * fields directly instead of looking views up, so the field set and the constructor signature must
 * change together with the layout.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Fields of the package purchase layout, in the order that its binding passes them.
 */
public abstract class ActivityBalanceExNewBinding extends ViewDataBinding {
    @NonNull
    public final View allBgLine;
    @NonNull
    public final Button btnAllMore;
    @NonNull
    public final Button btnItemBuy;
    @NonNull
    public final JeaEmptyLayout errorLayout;
    @NonNull
    public final View itemBgLine;
    /**
     * ivAllEx and ivItemEx are typed RoundedImageView from the roundedimageview library, while
     * ivEmpty is a plain ImageView. Only the first two expose that library's extra methods without
     * a cast.
     */
    @NonNull
    public final RoundedImageView ivAllEx;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final RoundedImageView ivItemEx;
    @NonNull
    public final RelativeLayout layoutOrderError;
    /**
     * layoutContent is the only LinearLayout among the containers. layoutOrderError,
     * layoutGroupBuying and rlItemEx are RelativeLayout. If the layout changes a container's type,
     * this field and its constructor parameter must change in step.
     */
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final RelativeLayout layoutGroupBuying;
    @NonNull
    public final RelativeLayout rlItemEx;
    @NonNull
    public final TextView tvGroupSaved;
    @NonNull
    public final TextView tvGroupSellInfo;
    @NonNull
    public final TextView tvGroupEssenceCount;
    @NonNull
    public final TextView tvAllExCreamPointsDesc;
    @NonNull
    public final TextView tvGroupTestitemsCount;
    @NonNull
    public final TextView tvAllExPointsDesc;
    @NonNull
    public final TextView tvGroupTitle;
    @NonNull
    public final TextView tvGroupPrice;
    @NonNull
    public final TextView tvAllShare;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvItemDeblockingDesc;
    @NonNull
    public final TextView tvChapterTitle;
    @NonNull
    public final TextView tvLevelDiscount;
    @NonNull
    public final TextView tvEssenceCount;
    @NonNull
    public final TextView tvItemExCreamPointsDesc;
    @NonNull
    public final TextView tvTestitemsCount;
    @NonNull
    public final TextView tvItemExPointsDesc;
    @NonNull
    public final TextView tvRequiredGold;
    @NonNull
    public final TextView tvItemPriceDesc;
    @NonNull
    public final TextView tvShareUnlock;

    /**
     * Arguments are matched by position, not by name. Most of them share the TextView type, so two
     * swapped arguments still compile yet fill the wrong fields without any error.
     */
    protected ActivityBalanceExNewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            View allBgLine, Button btnAllMore, Button btnItemBuy, JeaEmptyLayout errorLayout, View itemBgLine,
            RoundedImageView ivAllEx, ImageView ivEmpty, RoundedImageView ivItemEx,
            RelativeLayout layoutOrderError, LinearLayout layoutContent, RelativeLayout layoutGroupBuying,
            RelativeLayout rlItemEx, TextView tvGroupSaved, TextView tvGroupSellInfo,
            TextView tvGroupEssenceCount, TextView tvAllExCreamPointsDesc, TextView tvGroupTestitemsCount,
            TextView tvAllExPointsDesc, TextView tvGroupTitle, TextView tvGroupPrice, TextView tvAllShare,
            TextView tvEmpty, TextView tvItemDeblockingDesc, TextView tvChapterTitle, TextView tvLevelDiscount,
            TextView tvEssenceCount, TextView tvItemExCreamPointsDesc, TextView tvTestitemsCount,
            TextView tvItemExPointsDesc, TextView tvRequiredGold, TextView tvItemPriceDesc,
            TextView tvShareUnlock) {
        // The base class is set up before any field is stored. localFieldCount tells
        // ViewDataBinding how many observable fields the subclass tracks, and it is passed through
        // unchanged.
        super(bindingComponent, root, localFieldCount);
        // Each assignment keeps the argument exactly as given, in parameter order. Every field is
        // final, so none can be replaced after construction.
        this.allBgLine = allBgLine;
        this.btnAllMore = btnAllMore;
        this.btnItemBuy = btnItemBuy;
        this.errorLayout = errorLayout;
        this.itemBgLine = itemBgLine;
        this.ivAllEx = ivAllEx;
        this.ivEmpty = ivEmpty;
        this.ivItemEx = ivItemEx;
        this.layoutOrderError = layoutOrderError;
        this.layoutContent = layoutContent;
        this.layoutGroupBuying = layoutGroupBuying;
        this.rlItemEx = rlItemEx;
        this.tvGroupSaved = tvGroupSaved;
        this.tvGroupSellInfo = tvGroupSellInfo;
        this.tvGroupEssenceCount = tvGroupEssenceCount;
        this.tvAllExCreamPointsDesc = tvAllExCreamPointsDesc;
        this.tvGroupTestitemsCount = tvGroupTestitemsCount;
        this.tvAllExPointsDesc = tvAllExPointsDesc;
        this.tvGroupTitle = tvGroupTitle;
        this.tvGroupPrice = tvGroupPrice;
        this.tvAllShare = tvAllShare;
        this.tvEmpty = tvEmpty;
        this.tvItemDeblockingDesc = tvItemDeblockingDesc;
        this.tvChapterTitle = tvChapterTitle;
        this.tvLevelDiscount = tvLevelDiscount;
        this.tvEssenceCount = tvEssenceCount;
        this.tvItemExCreamPointsDesc = tvItemExCreamPointsDesc;
        this.tvTestitemsCount = tvTestitemsCount;
        this.tvItemExPointsDesc = tvItemExPointsDesc;
        this.tvRequiredGold = tvRequiredGold;
        this.tvItemPriceDesc = tvItemPriceDesc;
        this.tvShareUnlock = tvShareUnlock;
    }
}
