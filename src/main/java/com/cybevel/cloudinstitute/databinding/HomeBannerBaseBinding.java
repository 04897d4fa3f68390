/*
 * Keeps fourteen views of a home layout as final public fields: a banner, a grid, a small
 * empty-state layout, a rounded image, four linear layouts, a scrolling tab indicator and five
 * text views. The protected constructor forwards the binding component, root and observable-field
 * count to ViewDataBinding, then stores each view in parameter order. A subclass supplies the
 * views it found in the inflated layout. Because the fields are final and public, screen code
 * reads them directly and cannot replace them after construction.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selrovan.view.indicator.ScrollIndicatorView;
import com.cybevel.cloudinstitute.view.MyGridView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptySmallLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class HomeBannerBaseBinding extends ViewDataBinding {
    @NonNull
    public final BGABanner bannerView;
    @NonNull
    public final MyGridView gridView;
    @NonNull
    public final JeaEmptySmallLayout emptyLayout;
    @NonNull
    public final RoundedImageView roundedImage;
    @NonNull
    public final LinearLayout topLeftLayout;
    @NonNull
    public final LinearLayout topRightLayout;
    @NonNull
    public final LinearLayout bottomLeftLayout;
    @NonNull
    public final LinearLayout bottomRightLayout;
    @NonNull
    public final ScrollIndicatorView tabIndicator;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView rightCenterText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView badgeText;

    /**
     * Five of the parameters are TextView, so a subclass passing them out of order would
     * type-check yet fill the wrong fields; the order is titleText, rightCenterText, priceText,
     * countText, badgeText.
     */
    protected HomeBannerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, BGABanner bannerView, MyGridView gridView, JeaEmptySmallLayout emptyLayout, RoundedImageView roundedImage, LinearLayout topLeftLayout, LinearLayout topRightLayout, LinearLayout bottomLeftLayout, LinearLayout bottomRightLayout, ScrollIndicatorView tabIndicator, TextView titleText, TextView rightCenterText, TextView priceText, TextView countText, TextView badgeText) {
        super(bindingComponent, root, localFieldCount);
        this.bannerView = bannerView;
        this.gridView = gridView;
        this.emptyLayout = emptyLayout;
        this.roundedImage = roundedImage;
        this.topLeftLayout = topLeftLayout;
        this.topRightLayout = topRightLayout;
        this.bottomLeftLayout = bottomLeftLayout;
        this.bottomRightLayout = bottomRightLayout;
        this.tabIndicator = tabIndicator;
        this.titleText = titleText;
        this.rightCenterText = rightCenterText;
        this.priceText = priceText;
        this.countText = countText;
        this.badgeText = badgeText;
    }
}
