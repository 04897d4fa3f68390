package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Shared view holder for the exam strengthen screen. It takes fifteen views in a fixed positional
 * order.
 */
public abstract class ExamStrengthenBaseBinding extends ViewDataBinding {
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final FrameLayout buyMarrowLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout heightLightLayout;
    @NonNull
    public final LinearLayout learningLayout;
    @NonNull
    public final LinearLayout leftWrapLayout;
    @NonNull
    public final RelativeLayout strengthenLayout;
    @NonNull
    public final RecyclerView examRecyclerView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView collectText;
    @NonNull
    public final TextView errorCorrectionText;
    @NonNull
    public final TextView learningText;
    @NonNull
    public final TextView strengthenText;
    @NonNull
    public final ImageView strengthenLockIcon;
    @NonNull
    public final View bottomLineView;

    /**
     * Several parameters share a type: four LinearLayouts, two RelativeLayouts and four TextViews.
     * Reordering them compiles without error but swaps the views, so callers must keep this exact
     * order.
     */
    protected ExamStrengthenBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, JeaEmptyLayout emptyLayout, FrameLayout buyMarrowLayout, LinearLayout bottomLayout, LinearLayout heightLightLayout, LinearLayout learningLayout, LinearLayout leftWrapLayout, RelativeLayout strengthenLayout, RecyclerView examRecyclerView, RelativeLayout rootLayout, TextView collectText, TextView errorCorrectionText, TextView learningText, TextView strengthenText, ImageView strengthenLockIcon, View bottomLineView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.buyMarrowLayout = buyMarrowLayout;
        this.bottomLayout = bottomLayout;
        this.heightLightLayout = heightLightLayout;
        this.learningLayout = learningLayout;
        this.leftWrapLayout = leftWrapLayout;
        this.strengthenLayout = strengthenLayout;
        this.examRecyclerView = examRecyclerView;
        // rootLayout is also the root view in the concrete binding, which clears its tag.
        this.rootLayout = rootLayout;
        this.collectText = collectText;
        this.errorCorrectionText = errorCorrectionText;
        this.learningText = learningText;
        this.strengthenText = strengthenText;
        this.strengthenLockIcon = strengthenLockIcon;
        // bottomLineView is a plain View, so any widget can be placed at that id.
        this.bottomLineView = bottomLineView;
    }
}
