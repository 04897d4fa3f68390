/*
 * Holds the five views of a title bar as public final fields, set once by the protected
 * constructor. TitlebarLayoutBinding is a concrete subclass that finds these views by id and
 * passes them in.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fields of the title bar include.
 */
public abstract class TitleBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView moreButton;
    @NonNull
    public final TextView rightButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final TextView tvTitle;

    /**
     * Order matters: TitlebarLayoutBinding passes its bindings slots 1 to 5 into these five
     * parameters in exactly this order.
     */
    protected TitleBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView backButton,
            ImageView moreButton,
            TextView rightButton,
            ImageView shareButton,
            TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.rightButton = rightButton;
        this.shareButton = shareButton;
        this.tvTitle = tvTitle;
    }
}
