/*
 * Keeps fifteen views of one screen as final public fields so screen code can use them without
 * lookups: a loading layout, a frame container, four linear layouts, two relative layouts, a list,
 * four text views, an image badge and a plain view. A concrete subclass locates each view in the
 * inflated layout and passes it to the protected constructor. That constructor first hands the
 * binding component, root and observable-field count to ViewDataBinding, then assigns the fields
 * in parameter order.
 */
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

public abstract class ExamStrengthenBaseBinding extends ViewDataBinding {
    @NonNull
    public final JeaEmptyLayout loadingLayout;
    @NonNull
    public final FrameLayout buyMarrowContainer;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final LinearLayout guideView;
    @NonNull
    public final LinearLayout practiceButton;
    @NonNull
    public final LinearLayout leftWrapLayout;
    @NonNull
    public final RelativeLayout strengthenLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView collectText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView practiceText;
    @NonNull
    public final TextView strengthenButton;
    @NonNull
    public final ImageView strengthenBadge;
    /**
     * This field is typed as a plain View, so any widget can fill this slot, and callers need a
     * cast to reach subtype methods.
     */
    @NonNull
    public final View bottomLineView;

    /**
     * The fields are assigned in parameter order. If a subclass reorders its arguments, same-typed
     * views such as the four text views or the four linear layouts are silently swapped, because
     * type checks cannot tell them apart.
     */
    protected ExamStrengthenBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, JeaEmptyLayout loadingLayout, FrameLayout buyMarrowContainer, LinearLayout bottomBar, LinearLayout guideView, LinearLayout practiceButton, LinearLayout leftWrapLayout, RelativeLayout strengthenLayout, RecyclerView recyclerView, RelativeLayout rootLayout, TextView collectText, TextView noteText, TextView practiceText, TextView strengthenButton, ImageView strengthenBadge, View bottomLineView) {
        super(bindingComponent, root, localFieldCount);
        this.loadingLayout = loadingLayout;
        this.buyMarrowContainer = buyMarrowContainer;
        this.bottomBar = bottomBar;
        this.guideView = guideView;
        this.practiceButton = practiceButton;
        this.leftWrapLayout = leftWrapLayout;
        this.strengthenLayout = strengthenLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.collectText = collectText;
        this.noteText = noteText;
        this.practiceText = practiceText;
        this.strengthenButton = strengthenButton;
        this.strengthenBadge = strengthenBadge;
        this.bottomLineView = bottomLineView;
    }
}
