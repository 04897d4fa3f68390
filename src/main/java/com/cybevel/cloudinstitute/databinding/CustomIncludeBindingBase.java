package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.InnerListView;

/**
 * Base type for the ask-everyone block. It holds a list, a title, a count, and add, hint and
 * show-all text views.
 */
public abstract class CustomIncludeBindingBase extends ViewDataBinding {
    @NonNull
    public final InnerListView customListView;
    @NonNull
    public final TextView addText;
    @NonNull
    public final TextView forAllText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView shareCountText;
    @NonNull
    public final TextView shareTitleText;

    /**
     * The argument order differs from the slot order (list 5, add 3, all 6, hint 4, count 2, title
     * 1). Keep the subclass casts aligned with it.
     */
    protected CustomIncludeBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , InnerListView customListView
        , TextView addText
        , TextView forAllText
        , TextView hintText
        , TextView shareCountText
        , TextView shareTitleText) {
        super(bindingComponent, root, localFieldCount);
        this.customListView = customListView;
        this.addText = addText;
        this.forAllText = forAllText;
        this.hintText = hintText;
        this.shareCountText = shareCountText;
        this.shareTitleText = shareTitleText;
    }

}
