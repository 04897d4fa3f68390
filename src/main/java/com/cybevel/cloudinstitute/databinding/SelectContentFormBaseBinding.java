/*
 * Holds two sets of image, text and clickable container views as public final fields that a
 * subclass fills from its slot array; it binds no data.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SelectContentFormBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgArticleForm;
    @NonNull
    public final ImageView imgCardForm;
    @NonNull
    public final RelativeLayout relWriteArticle;
    @NonNull
    public final RelativeLayout relWriteCard;
    @NonNull
    public final TextView tvArticleForm;
    @NonNull
    public final TextView tvCardTitle;

    /**
     * The two ImageViews come first, then the two RelativeLayouts, then the two TextViews, each
     * pair in article-then-card order. Swapping arguments of one type would still compile but put
     * the views in the wrong fields.
     */
    protected SelectContentFormBaseBinding(DataBindingComponent bindingComponent, View view, int i, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2) {
        super(bindingComponent, view, i);
        this.imgArticleForm = imageView;
        this.imgCardForm = imageView2;
        this.relWriteArticle = relativeLayout;
        this.relWriteCard = relativeLayout2;
        this.tvArticleForm = textView;
        this.tvCardTitle = textView2;
    }
}
