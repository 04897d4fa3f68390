/*
 * Holds the avatar image and three text views of a user info block as public final fields. The
 * protected constructor sets them once from a concrete subclass and passes root and observed-field
 * count to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fields of the user info block of the test result screen.
 */
public abstract class UserInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvCorrectRate;
    @NonNull
    public final TextView tvDefeat;
    @NonNull
    public final TextView tvUserName;

    /**
     * tvCorrectRate, tvDefeat and tvUserName are adjacent TextView parameters, so swapping two of
     * them still compiles.
     */
    protected UserInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView ivAvatar,
            TextView tvCorrectRate,
            TextView tvDefeat,
            TextView tvUserName) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvCorrectRate = tvCorrectRate;
        this.tvDefeat = tvDefeat;
        this.tvUserName = tvUserName;
    }
}
