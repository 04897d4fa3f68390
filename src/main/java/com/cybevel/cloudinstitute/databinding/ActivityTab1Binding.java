/*
 * Declares the views of the exam point feedback layout as final public fields. The views are
 * filled in by a subclass, which maps the layout and then calls this constructor. Each field is
 * set once in the constructor, so the views stay fixed for the life of the binding.
 * includeUploadImg is itself a binding, for an included layout, and it is linked to this binding
 * as soon as it is stored. No binding logic lives here.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fields of the exam point feedback layout.
 */
public abstract class ActivityTab1Binding extends ViewDataBinding {
    @NonNull
    public final CheckBox errorOtherRadio;
    @NonNull
    public final CheckBox errorTextRadio;
    @NonNull
    public final CheckBox errorTitleRadio;
    @NonNull
    public final IncludeUploadImgBinding includeUploadImg;
    @NonNull
    public final EditText phoneEditText;
    @NonNull
    public final TextView totalCount;
    @NonNull
    public final TextView tvIp;
    @NonNull
    public final TextView tvSingup;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final ImageView zhuce1Back;

    /**
     * Assigns each parameter to its field, one to one. localFieldCount goes unchanged to
     * ViewDataBinding, which sizes its storage for observed fields from it.
     */
    protected ActivityTab1Binding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CheckBox errorOtherRadio, CheckBox errorTextRadio, CheckBox errorTitleRadio,
            IncludeUploadImgBinding includeUploadImg, EditText phoneEditText, TextView totalCount,
            TextView tvIp, TextView tvSingup, TextView tvTitle, TextView tvTotal, ImageView zhuce1Back) {
        super(bindingComponent, root, localFieldCount);
        this.errorOtherRadio = errorOtherRadio;
        this.errorTextRadio = errorTextRadio;
        this.errorTitleRadio = errorTitleRadio;
        this.includeUploadImg = includeUploadImg;
        // Registers this binding as the container of the included binding, so that rebinds the
        // included binding requests are routed through this one.
        setContainedBinding(this.includeUploadImg);
        this.phoneEditText = phoneEditText;
        this.totalCount = totalCount;
        this.tvIp = tvIp;
        this.tvSingup = tvSingup;
        this.tvTitle = tvTitle;
        this.tvTotal = tvTotal;
        this.zhuce1Back = zhuce1Back;
    }
}
