/*
 * Abstract base holding the identity authentication layout's views: a photo button area, a submit
 * button, three edit texts, a hint text view and an image view. There is no included layout, so
 * nothing is registered as a child. A concrete subclass supplies the views in parameter order.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fields of the identity authentication layout.
 */
public abstract class ActivityAuthenticationBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btnAddPhoto;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etIdCard;
    @NonNull
    public final EditText etMobile;
    @NonNull
    public final EditText etRealName;
    @NonNull
    public final TextView ivAddHint;
    @NonNull
    public final ImageView ivIdCard;

    /**
     * Arguments are matched by position; the three EditTexts sit side by side, so swapping them
     * would still compile.
     */
    protected ActivityAuthenticationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RelativeLayout btnAddPhoto, Button btnSubmit, EditText etIdCard, EditText etMobile,
            EditText etRealName, TextView ivAddHint, ImageView ivIdCard) {
        super(bindingComponent, root, localFieldCount);
        this.btnAddPhoto = btnAddPhoto;
        this.btnSubmit = btnSubmit;
        this.etIdCard = etIdCard;
        this.etMobile = etMobile;
        this.etRealName = etRealName;
        this.ivAddHint = ivAddHint;
        this.ivIdCard = ivIdCard;
    }
}
