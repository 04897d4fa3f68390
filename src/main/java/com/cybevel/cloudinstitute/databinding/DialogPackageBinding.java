/*
 * Holds the three image views of the package dialog as final fields. DialogPakageBinding finds
 * them in the inflated layout and passes them in the order btnBigPackage, imageClick,
 * ivBigPackageClose.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

/**
 * Fields of the big package dialog layout.
 */
public abstract class DialogPackageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnBigPackage;
    @NonNull
    public final ImageView imageClick;
    @NonNull
    public final ImageView ivBigPackageClose;

    /**
     * Only stores the references; it neither inflates nor looks up views itself, so all three are
     * positional and share a type.
     */
    protected DialogPackageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView btnBigPackage, ImageView imageClick, ImageView ivBigPackageClose) {
        super(bindingComponent, root, localFieldCount);
        this.btnBigPackage = btnBigPackage;
        this.imageClick = imageClick;
        this.ivBigPackageClose = ivBigPackageClose;
    }
}
