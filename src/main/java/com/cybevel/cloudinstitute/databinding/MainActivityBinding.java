/*
 * Holds final references to the main screen's views: a content frame, a root frame, a main linear
 * layout, an image, five tabs each with a container, icon and label, and two small text views. A
 * concrete subclass finds the views in an inflated layout and hands them to the protected
 * constructor. That constructor passes the binding component, root and observed-field count up to
 * ViewDataBinding, then stores each view once. The class keeps no other state and runs no binding
 * logic of its own.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fields of the main screen with its five tabs.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView ivCube;
    @NonNull
    public final LinearLayout llMain;
    @NonNull
    public final LinearLayout tab1;
    @NonNull
    public final LinearLayout tab2;
    @NonNull
    public final LinearLayout tab3;
    @NonNull
    public final LinearLayout tab4;
    @NonNull
    public final LinearLayout tab5;
    @NonNull
    public final ImageView tabIcon1;
    @NonNull
    public final ImageView tabIcon2;
    @NonNull
    public final ImageView tabIcon3;
    @NonNull
    public final ImageView tabIcon4;
    @NonNull
    public final ImageView tabIcon5;
    @NonNull
    public final TextView tabText1;
    @NonNull
    public final TextView tabText2;
    @NonNull
    public final TextView tabText3;
    @NonNull
    public final TextView tabText4;
    @NonNull
    public final TextView tabText5;
    @NonNull
    public final TextView tabDot;
    @NonNull
    public final TextView messageDot;

    /**
     * Views are matched to fields by position only, and many parameters share a type, so swapping
     * two, such as tab2 and tab3, still compiles but binds the wrong view.
     */
    protected MainActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout content,
            FrameLayout rootLayout,
            ImageView ivCube,
            LinearLayout llMain,
            LinearLayout tab1,
            LinearLayout tab2,
            LinearLayout tab3,
            LinearLayout tab4,
            LinearLayout tab5,
            ImageView tabIcon1,
            ImageView tabIcon2,
            ImageView tabIcon3,
            ImageView tabIcon4,
            ImageView tabIcon5,
            TextView tabText1,
            TextView tabText2,
            TextView tabText3,
            TextView tabText4,
            TextView tabText5,
            TextView tabDot,
            TextView messageDot) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.rootLayout = rootLayout;
        this.ivCube = ivCube;
        this.llMain = llMain;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
        this.tab5 = tab5;
        this.tabIcon1 = tabIcon1;
        this.tabIcon2 = tabIcon2;
        this.tabIcon3 = tabIcon3;
        this.tabIcon4 = tabIcon4;
        this.tabIcon5 = tabIcon5;
        this.tabText1 = tabText1;
        this.tabText2 = tabText2;
        this.tabText3 = tabText3;
        this.tabText4 = tabText4;
        this.tabText5 = tabText5;
        this.tabDot = tabDot;
        this.messageDot = messageDot;
    }
}
