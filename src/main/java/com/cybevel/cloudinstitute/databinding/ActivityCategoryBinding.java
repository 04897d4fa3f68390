/*
 * Holds a category screen's root, error layout, content area, list and title-bar views as public
 * final fields for subclasses to fill from their slot arrays; it binds no data.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public abstract class ActivityCategoryBinding extends ViewDataBinding {
    @NonNull
    public final JeaLightEmptyLayout errorLayout;
    @NonNull
    public final LinearLayout flContent;
    @NonNull
    public final ImageView ivCube;
    @NonNull
    public final ListView categoryListView;
    /**
     * Kept here rather than in each subclass, so a subclass clears the root's tag through this
     * inherited field.
     */
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final RelativeLayout tab1MainAnchor;
    @NonNull
    public final TextView multipleChoiceView;
    @NonNull
    public final TextView saveButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView backButton;

    /**
     * Parameter order differs from field order: the FrameLayout comes first and becomes
     * rootLayout, the three TextViews become multipleChoiceView, saveButton and titleText in that
     * order, and the second ImageView becomes backButton; swapping two arguments of one type would
     * still compile.
     */
    protected ActivityCategoryBinding(DataBindingComponent bindingComponent, View view, int i, FrameLayout frameLayout, JeaLightEmptyLayout jeaLightEmptyLayout, LinearLayout linearLayout, ImageView imageView, ListView listView, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, ImageView imageView2) {
        super(bindingComponent, view, i);
        this.rootLayout = frameLayout;
        this.errorLayout = jeaLightEmptyLayout;
        this.flContent = linearLayout;
        this.ivCube = imageView;
        this.categoryListView = listView;
        this.tab1MainAnchor = relativeLayout;
        this.multipleChoiceView = textView;
        this.saveButton = textView2;
        this.titleText = textView3;
        this.backButton = imageView2;
    }
}
