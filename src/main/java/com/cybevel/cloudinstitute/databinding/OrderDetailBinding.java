/*
 * Holds final references to an order detail screen. It covers status, goods and price blocks,
 * receiver and address, and logistics company and number with copy and check buttons. It also
 * holds order time stamps, a note, a college name and logo, an action button and an error layout.
 * A subclass locates the views and passes them positionally to the protected constructor, which
 * first lets ViewDataBinding record the binding component, root and observed-field count, then
 * stores each view once. No data is bound here; filling the views is left to the code that holds
 * this binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Fields of the order detail screen.
 */
public abstract class OrderDetailBinding extends ViewDataBinding {
    /**
     * Four ImageView parameters lead the list, so the address, logistics, cover and college logo
     * images are told apart only by position.
     */
    @NonNull
    public final ImageView addressIcon;
    @NonNull
    public final ImageView logisticsIcon;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView collegeLogo;
    @NonNull
    public final JeaEmptyLayout errorLayout;
    @NonNull
    public final RelativeLayout goodsLayout;
    @NonNull
    public final RelativeLayout priceLayout;
    @NonNull
    public final TextView addressText;
    /**
     * The fields named as buttons are TextViews, so clicks are wired through View listeners rather
     * than a Button API.
     */
    @NonNull
    public final TextView checkLogisticsButton;
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final TextView logisticsCompanyText;
    @NonNull
    public final TextView logisticsNumberText;
    @NonNull
    public final TextView copyNumberButton;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView preShipView;
    @NonNull
    public final TextView goodsNameText;
    @NonNull
    public final TextView sendTimeText;
    @NonNull
    public final TextView createTimeText;
    @NonNull
    public final TextView orderNumberText;
    @NonNull
    public final TextView payTimeText;
    @NonNull
    public final TextView receiveTimeText;
    @NonNull
    public final TextView receiverText;
    /**
     * originalPriceText and salePriceText are separate views; nothing here formats either, so any
     * price text is set by the caller.
     */
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView salePriceText;
    @NonNull
    public final TextView collegeNameText;

    /**
     * This list has twenty TextView parameters in a row, so order matters most here. Swapping two,
     * such as createTimeText and payTimeText, compiles but shows one time where the other belongs.
     */
    protected OrderDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView addressIcon,
            ImageView logisticsIcon,
            ImageView coverImage,
            ImageView collegeLogo,
            JeaEmptyLayout errorLayout,
            RelativeLayout goodsLayout,
            RelativeLayout priceLayout,
            TextView addressText,
            TextView checkLogisticsButton,
            TextView actionButton,
            TextView logisticsCompanyText,
            TextView logisticsNumberText,
            TextView copyNumberButton,
            TextView statusText,
            TextView preShipView,
            TextView goodsNameText,
            TextView sendTimeText,
            TextView createTimeText,
            TextView orderNumberText,
            TextView payTimeText,
            TextView receiveTimeText,
            TextView receiverText,
            TextView originalPriceText,
            TextView phoneText,
            TextView noteText,
            TextView salePriceText,
            TextView collegeNameText) {
        // The super call runs first, as Java requires, so the base binding is ready before any
        // final field is set.
        super(bindingComponent, root, localFieldCount);
        this.addressIcon = addressIcon;
        this.logisticsIcon = logisticsIcon;
        this.coverImage = coverImage;
        this.collegeLogo = collegeLogo;
        this.errorLayout = errorLayout;
        this.goodsLayout = goodsLayout;
        this.priceLayout = priceLayout;
        this.addressText = addressText;
        this.checkLogisticsButton = checkLogisticsButton;
        this.actionButton = actionButton;
        this.logisticsCompanyText = logisticsCompanyText;
        this.logisticsNumberText = logisticsNumberText;
        this.copyNumberButton = copyNumberButton;
        this.statusText = statusText;
        this.preShipView = preShipView;
        this.goodsNameText = goodsNameText;
        this.sendTimeText = sendTimeText;
        this.createTimeText = createTimeText;
        this.orderNumberText = orderNumberText;
        this.payTimeText = payTimeText;
        this.receiveTimeText = receiveTimeText;
        this.receiverText = receiverText;
        this.originalPriceText = originalPriceText;
        this.phoneText = phoneText;
        this.noteText = noteText;
        this.salePriceText = salePriceText;
        this.collegeNameText = collegeNameText;
    }
}
