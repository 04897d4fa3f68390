/*
 * Holds final references to the seven views of an evaluation item. Concrete subclasses such as
 * ItemEvaluateLayoutBinding find these views in the inflated tree and hand them in. Because the
 * class is abstract, it is created only through a subclass constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fields of an evaluation item.
 */
public abstract class ItemEvaluateBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final TextView tvIdentity;
    @NonNull
    public final TextView tvNickName;

    /**
     * Stores the views the subclass already cast, one per field, in declaration order.
     * localFieldCount goes straight to ViewDataBinding as the number of observed fields.
     */
    protected ItemEvaluateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView ivAvatar,
            ImageView ivLevel,
            ImageView ivVip,
            TextView tvContent,
            TextView tvCreateTime,
            TextView tvIdentity,
            TextView tvNickName) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivLevel = ivLevel;
        this.ivVip = ivVip;
        this.tvContent = tvContent;
        this.tvCreateTime = tvCreateTime;
        this.tvIdentity = tvIdentity;
        this.tvNickName = tvNickName;
    }
}
