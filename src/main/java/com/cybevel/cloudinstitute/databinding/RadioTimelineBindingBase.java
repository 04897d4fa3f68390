/*
 * Holds the timeline views as public final fields, with rbtAll, rbtAttention and radioGroup set to
 * the same objects as allButton, attentionButton and timeLineGroup.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class RadioTimelineBindingBase extends ViewDataBinding {
    @NonNull
    public final RadioButton allButton;
    @NonNull
    public final RadioButton attentionButton;
    /**
     * The same LinearLayout as the root view passed to the constructor.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RadioGroup timeLineGroup;
    @NonNull
    public final View bottomLine;
    /**
     * The names the timeline tabs read; each points at one of the views above.
     */
    @NonNull
    public final RadioButton rbtAll;
    @NonNull
    public final RadioButton rbtAttention;
    @NonNull
    public final RadioGroup radioGroup;

    protected RadioTimelineBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RadioButton allButton
        , RadioButton attentionButton
        , LinearLayout rootLayout
        , RadioGroup timeLineGroup
        , View bottomLine) {
        super(bindingComponent, root, localFieldCount);
        this.allButton = allButton;
        this.attentionButton = attentionButton;
        this.rootLayout = rootLayout;
        this.timeLineGroup = timeLineGroup;
        this.bottomLine = bottomLine;
        // Aliases are copied from the arguments, so each pair of names always refers to one view.
        this.rbtAll = allButton;
        this.rbtAttention = attentionButton;
        this.radioGroup = timeLineGroup;
    }

}
