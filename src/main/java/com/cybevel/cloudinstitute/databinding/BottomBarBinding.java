/*
 * Declares the abstract holder for a layout of two buttons, three images, seven text views and
 * three containers, all kept as public final fields. The protected constructor passes the binding
 * component, root and local field count to ViewDataBinding, then copies the fifteen views in
 * parameter order. A subclass must keep that order exactly: two parameters of the same type
 * swapped would still compile and put each view in the other's field.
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

public abstract class BottomBarBinding extends ViewDataBinding {

    @NonNull
    public final Button leftButton;
    @NonNull
    public final Button rightButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView remarkText;

    protected BottomBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                               Button leftButton, Button rightButton, ImageView iconImage, TextView titleText, ImageView leftIcon,
                               ImageView rightIcon, RelativeLayout topLayout, LinearLayout bottomLayout, RelativeLayout footerLayout,
                               TextView priceText, TextView originalPriceText, TextView countText, TextView timeText,
                               TextView statusText, TextView remarkText) {
        // Only ViewDataBinding sees the three leading arguments. The fifteen views after them are
        // stored without checks, so the NonNull marks rely on the caller passing real views.
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.countText = countText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.remarkText = remarkText;
    }
}
