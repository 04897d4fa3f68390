/*
 * Holds fourteen final view references for a list row, passed in once by a subclass through the
 * protected constructor, which forwards the first three arguments to ViewDataBinding and stores
 * the rest. It binds no data. ItemDataListBinding shares many field names but is a separate
 * ViewDataBinding subclass, so neither can stand in for the other.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fields of a published goods list item.
 */
public abstract class ItemCourseListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgCover;
    /**
     * A RelativeLayout here, whereas ItemDataListBinding types its linearSpace as plain View.
     */
    @NonNull
    public final RelativeLayout linearSpace;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView tvCollegeName;
    @NonNull
    public final TextView tvDataStatus;
    @NonNull
    public final TextView tvDataTitle;
    @NonNull
    public final TextView tvMajorName;
    /**
     * The three tvPostClick fields share one type, so their constructor arguments can be swapped
     * without a compile error.
     */
    @NonNull
    public final TextView tvPostClick1;
    @NonNull
    public final TextView tvPostClick2;
    @NonNull
    public final TextView tvPostClick3;
    @NonNull
    public final TextView tvSalePrice;
    @NonNull
    public final TextView tvSoldQuantity;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final View viewDivision;

    /**
     * Arguments after localFieldCount fill fields by position; ten TextView parameters sit in a
     * row from tvCollegeName to tvType, so their order must be kept by hand.
     */
    protected ItemCourseListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView imgCover,
            RelativeLayout linearSpace,
            RelativeLayout container,
            TextView tvCollegeName,
            TextView tvDataStatus,
            TextView tvDataTitle,
            TextView tvMajorName,
            TextView tvPostClick1,
            TextView tvPostClick2,
            TextView tvPostClick3,
            TextView tvSalePrice,
            TextView tvSoldQuantity,
            TextView tvType,
            View viewDivision) {
        super(bindingComponent, root, localFieldCount);
        this.imgCover = imgCover;
        this.linearSpace = linearSpace;
        this.container = container;
        this.tvCollegeName = tvCollegeName;
        this.tvDataStatus = tvDataStatus;
        this.tvDataTitle = tvDataTitle;
        this.tvMajorName = tvMajorName;
        this.tvPostClick1 = tvPostClick1;
        this.tvPostClick2 = tvPostClick2;
        this.tvPostClick3 = tvPostClick3;
        this.tvSalePrice = tvSalePrice;
        this.tvSoldQuantity = tvSoldQuantity;
        this.tvType = tvType;
        this.viewDivision = viewDivision;
    }
}
