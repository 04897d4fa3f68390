/*
 * Holds the six views of a password-entry layout as final fields that a subclass fills through the
 * constructor; it has no binding logic of its own.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fields of the set-password layout.
 */
public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final ImageView ivClearPassword;
    @NonNull
    public final ImageView ivDisplayPassword;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final TextView tvTitle;

    /**
     * ActivitySetPasswordBindingImpl passes its slots 1 to 6 in this parameter order, so
     * neighbours of the same type, such as the two ImageViews, must not be swapped.
     */
    protected ActivitySetPasswordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView btnLogin, EditText etPassword, ImageView ivClearPassword, ImageView ivDisplayPassword,
            LinearLayout llBottom, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnLogin = btnLogin;
        this.etPassword = etPassword;
        this.ivClearPassword = ivClearPassword;
        this.ivDisplayPassword = ivDisplayPassword;
        this.llBottom = llBottom;
        this.tvTitle = tvTitle;
    }
}
