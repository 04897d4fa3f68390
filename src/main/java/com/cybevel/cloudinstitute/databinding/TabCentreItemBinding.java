package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fields of the entry rows of the user centre.
 */
public abstract class TabCentreItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout relCash;
    @NonNull
    public final RelativeLayout relDiscount;
    @NonNull
    public final RelativeLayout relGold;
    @NonNull
    public final RelativeLayout relIntegral;
    @NonNull
    public final RelativeLayout rlAttentionPrize;
    @NonNull
    public final RelativeLayout rlContactUs;
    @NonNull
    public final RelativeLayout rlFeedback;
    @NonNull
    public final RelativeLayout rlPurchaseHistory;
    @NonNull
    public final RelativeLayout rlScanQRCode;
    @NonNull
    public final RelativeLayout rlSetting;
    @NonNull
    public final RelativeLayout rlSharePrize;
    @NonNull
    public final RelativeLayout rlUpdate;
    @NonNull
    public final TextView versionText;

    protected TabCentreItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RelativeLayout relCash,
            RelativeLayout relDiscount,
            RelativeLayout relGold,
            RelativeLayout relIntegral,
            RelativeLayout rlAttentionPrize,
            RelativeLayout rlContactUs,
            RelativeLayout rlFeedback,
            RelativeLayout rlPurchaseHistory,
            RelativeLayout rlScanQRCode,
            RelativeLayout rlSetting,
            RelativeLayout rlSharePrize,
            RelativeLayout rlUpdate,
            TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.relCash = relCash;
        this.relDiscount = relDiscount;
        this.relGold = relGold;
        this.relIntegral = relIntegral;
        this.rlAttentionPrize = rlAttentionPrize;
        this.rlContactUs = rlContactUs;
        this.rlFeedback = rlFeedback;
        this.rlPurchaseHistory = rlPurchaseHistory;
        this.rlScanQRCode = rlScanQRCode;
        this.rlSetting = rlSetting;
        this.rlSharePrize = rlSharePrize;
        this.rlUpdate = rlUpdate;
        this.versionText = versionText;
    }
}
