/*
 * Holds the views of a detail screen: title, item count, tip and discount text, a rating bar,
 * content and discount containers, empty-state and error views, and a BlanceBottom2Binding for an
 * included layout. All fields are public, final and set once by the protected constructor that
 * PackageDetailBinding calls. The included binding is registered as contained, so the rebind
 * requests it makes go through this binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public abstract class PackageDetailBaseBinding extends ViewDataBinding {

    @NonNull
    public final BlanceBottom2Binding blanceBottom2;

    @NonNull
    public final JeaEmptyLayout errorLayout;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final View line;

    @NonNull
    public final RelativeLayout llCenterAdd;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llDiscount;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RatingBar rating;

    @NonNull
    public final TextView tvDiscount2;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvPackageTitle;

    @NonNull
    public final TextView tvTestItemCount;

    @NonNull
    public final TextView tvTip;

    /**
     * The parameters follow neither field nor layout order, and several share a type. A subclass
     * that swaps two TextViews still compiles but fills the wrong fields.
     */
    protected PackageDetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , BlanceBottom2Binding blanceBottom2, JeaEmptyLayout errorLayout, ImageView ivEmpty
            , View line, RelativeLayout llCenterAdd, LinearLayout llContent, LinearLayout llDiscount
            , RelativeLayout contentLayout, RatingBar rating, TextView tvDiscount2, TextView tvEmpty
            , TextView tvPackageTitle, TextView tvTestItemCount, TextView tvTip) {
        super(bindingComponent, root, localFieldCount);
        this.blanceBottom2 = blanceBottom2;
        // Placed right after the assignment because it reads the blanceBottom2 field.
        setContainedBinding(this.blanceBottom2);
        this.errorLayout = errorLayout;
        this.ivEmpty = ivEmpty;
        this.line = line;
        this.llCenterAdd = llCenterAdd;
        this.llContent = llContent;
        this.llDiscount = llDiscount;
        this.contentLayout = contentLayout;
        this.rating = rating;
        this.tvDiscount2 = tvDiscount2;
        this.tvEmpty = tvEmpty;
        this.tvPackageTitle = tvPackageTitle;
        this.tvTestItemCount = tvTestItemCount;
        this.tvTip = tvTip;
    }
}
