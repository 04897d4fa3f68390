/*
 * Declares the abstract binding for a phone-number entry step, holding fourteen public final view
 * fields. A subclass hands them to the protected constructor by position. The constructor first
 * initialises ViewDataBinding with the root view and tracked field count, then stores each one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fields of the phone-number step of registering and of retrieving a password.
 */
public abstract class ActivityForgetPwd2Binding extends ViewDataBinding {
    @NonNull
    public final Button btnForgetGetcode;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final ImageView codeImage;
    @NonNull
    public final TextView errorText;
    /**
     * etPhone and phoneEdit are both EditText and sit next to each other in the parameter list.
     * Swapping them at the call site compiles and binds the wrong inputs with no error.
     */
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText phoneEdit;
    /**
     * registerOnlyView, slideReferenceView and unfocusableView are typed as plain View. Only View
     * methods are available on them without a cast.
     */
    @NonNull
    public final View registerOnlyView;
    @NonNull
    public final LinearLayout slideLayout;
    @NonNull
    public final View slideReferenceView;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvRegistLogin;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View unfocusableView;
    @NonNull
    public final ImageView zhuce1Back;

    protected ActivityForgetPwd2Binding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Button btnForgetGetcode, EditText codeEdit, ImageView codeImage, TextView errorText,
            EditText etPhone, EditText phoneEdit, View registerOnlyView, LinearLayout slideLayout,
            View slideReferenceView, TextView tvError, TextView tvRegistLogin, TextView tvTitle,
            View unfocusableView, ImageView zhuce1Back) {
        // The super call must come first. The stores that follow keep each argument as given, with
        // no null check.
        super(bindingComponent, root, localFieldCount);
        this.btnForgetGetcode = btnForgetGetcode;
        this.codeEdit = codeEdit;
        this.codeImage = codeImage;
        this.errorText = errorText;
        this.etPhone = etPhone;
        this.phoneEdit = phoneEdit;
        this.registerOnlyView = registerOnlyView;
        this.slideLayout = slideLayout;
        this.slideReferenceView = slideReferenceView;
        this.tvError = tvError;
        this.tvRegistLogin = tvRegistLogin;
        this.tvTitle = tvTitle;
        this.unfocusableView = unfocusableView;
        this.zhuce1Back = zhuce1Back;
    }
}
