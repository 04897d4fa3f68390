/*
 * Exposes the views of the red envelope dialog as final fields: a close image, a GifImageView from
 * pl.droidsonroids.gif for animated images, and title, content and open text views.
 * DialogRedEnvelopBinding2 finds these in the inflated layout and passes them in constructor
 * order.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Fields of the red envelope dialog layout.
 */
public abstract class DialogRedEnvelopBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final GifImageView ivGif;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvOpen;
    @NonNull
    public final TextView tvTitle;

    /**
     * Only assigns the references; it neither inflates nor checks the views.
     */
    protected DialogRedEnvelopBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView ivClose, GifImageView ivGif, TextView tvContent, TextView tvOpen, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.ivGif = ivGif;
        this.tvContent = tvContent;
        this.tvOpen = tvOpen;
        this.tvTitle = tvTitle;
    }
}
