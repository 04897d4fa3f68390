/*
 * Holds the views of a post editing screen: an emoji-aware edit text, content, back and submit
 * layouts, several text labels, an icon, and one included binding typed IncludeUploadImgBinding.
 * The constructor stores each view in a public final field and registers the included binding as a
 * child of this one, so its rebind requests run through this binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public abstract class PostEditBaseBinding extends ViewDataBinding {

    @NonNull
    public final ContainsEmojiEditText contentEdit;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final IncludeUploadImgBinding titleBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout backLayout;

    @NonNull
    public final RelativeLayout submitLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ImageView iconImage;

    /**
     * setContainedBinding has to follow the titleBar assignment because it takes that field as its
     * argument. The other views are plain and need no registration.
     */
    protected PostEditBaseBinding(DataBindingComponent bindingComponent, View root,
                               int localFieldCount, ContainsEmojiEditText contentEdit,
                               RelativeLayout contentLayout, IncludeUploadImgBinding titleBar, TextView titleText,
                               RelativeLayout backLayout, RelativeLayout submitLayout, TextView hintText,
                               TextView countText, TextView nameText, TextView actionText,
                               ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);


        this.contentEdit = contentEdit;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
        setContainedBinding(this.titleBar);
        this.titleText = titleText;
        this.backLayout = backLayout;
        this.submitLayout = submitLayout;
        this.hintText = hintText;
        this.countText = countText;
        this.nameText = nameText;
        this.actionText = actionText;
        this.iconImage = iconImage;
    }
}
