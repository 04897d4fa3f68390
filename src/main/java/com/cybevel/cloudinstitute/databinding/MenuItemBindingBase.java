/*
 * Exposes twelve views of a menu item layout, three images, three RelativeLayouts and six texts,
 * and then a second set of names that alias nine of them. The constructor takes only the twelve
 * views and assigns every alias from them, so both names of a pair always refer to the same view
 * object. thirdImage, thirdLayout and sixthText have no alias.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class MenuItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final RelativeLayout firstLayout;
    @NonNull
    public final RelativeLayout secondLayout;
    @NonNull
    public final RelativeLayout thirdLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fifthText;
    /**
     * With thirdImage and thirdLayout, one of only three views that no alias name points at.
     */
    @NonNull
    public final TextView sixthText;
    /**
     * The names the share and publish screens read; each points at one of the views above.
     */
    @NonNull
    public final RelativeLayout shareLayout;
    @NonNull
    public final RelativeLayout llShareInfo;
    @NonNull
    public final ImageView ivShareImage;
    @NonNull
    public final ImageView ivShareIcon;
    @NonNull
    public final TextView tvShareTitle;
    @NonNull
    public final TextView tvSale;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final RelativeLayout chapterLayout;
    @NonNull
    public final RelativeLayout llChapterInfo;
    @NonNull
    public final ImageView chapterIcon;
    @NonNull
    public final ImageView ivChapterIcon;
    @NonNull
    public final TextView chapterTitle;
    @NonNull
    public final TextView tvChapterTitle;
    @NonNull
    public final TextView tvExamCount;

    /**
     * Takes only the twelve views; every alias field below is filled from these arguments, not
     * passed in separately.
     */
    protected MenuItemBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , RelativeLayout firstLayout
        , RelativeLayout secondLayout
        , RelativeLayout thirdLayout
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText
        , TextView fifthText
        , TextView sixthText) {
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        // Both shareLayout and llShareInfo become firstLayout, so a visibility change through
        // either name affects the same RelativeLayout.
        this.shareLayout = firstLayout;
        this.llShareInfo = firstLayout;
        this.ivShareImage = firstImage;
        this.ivShareIcon = firstImage;
        this.tvShareTitle = firstText;
        // The share texts take the first three TextViews in order: tvShareTitle the first, tvSale
        // the second, tvPrice the third.
        this.tvSale = secondText;
        this.tvPrice = thirdText;
        this.chapterLayout = secondLayout;
        this.llChapterInfo = secondLayout;
        this.chapterIcon = secondImage;
        this.ivChapterIcon = secondImage;
        // fourthText backs both chapter title names and fifthText backs tvExamCount, while the
        // chapter layout and icons reuse the second layout and image.
        this.chapterTitle = fourthText;
        this.tvChapterTitle = fourthText;
        this.tvExamCount = fifthText;
    }

}
