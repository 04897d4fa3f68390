/*
 * Holds typed references to a title bar's views, an image view and two text views, so callers can
 * reach them without looking them up by id; a concrete subclass supplies each view once through
 * the constructor, and the final fields never change afterwards.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AbstractBookTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final TextView bookCountText;
    @NonNull
    public final TextView tvTitle;

    protected AbstractBookTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView closeView, TextView bookCountText, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.closeView = closeView;
        this.bookCountText = bookCountText;
        this.tvTitle = tvTitle;
    }
}
