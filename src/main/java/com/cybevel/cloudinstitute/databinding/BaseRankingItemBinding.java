/*
 * Holds one ranking row's views as public final fields: an avatar, the row's LinearLayout root and
 * three TextViews. RankingItemBinding fills them once from its mapBindings slots and passes
 * localFieldCount straight to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class BaseRankingItemBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView avatar;
    /**
     * This field is the layout root, slot 0 in RankingItemBinding. That subclass has no root field
     * of its own and clears the root's tag through this one.
     */
    @NonNull
    public final LinearLayout linearRoot;
    @NonNull
    public final TextView textRanking;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textTesting;
    protected BaseRankingItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     RoundedImageView avatar, LinearLayout linearRoot, TextView textRanking, TextView textName, TextView textTesting) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.linearRoot = linearRoot;
        this.textRanking = textRanking;
        this.textName = textName;
        this.textTesting = textTesting;
    }
}
