/*
 * Keeps the views of a task list row as public final fields for the code that fills the row. A
 * concrete subclass supplies the views through the protected constructor. That constructor hands
 * root and observed-field count to ViewDataBinding and stores the rest. The class holds no data
 * and runs no binding logic of its own.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fields of a membership task item.
 */
public abstract class TaskItemBinding extends ViewDataBinding {
    /**
     * itemSignGet is the one CheckBox here, so it is the only field whose view carries a checked
     * state of its own.
     */
    @NonNull
    public final CheckBox itemSignGet;
    @NonNull
    public final ImageView itemIvExperience;
    @NonNull
    public final ImageView itemIvGold;
    @NonNull
    public final ImageView itemIvIntegral;
    @NonNull
    public final TextView itemTvExperience;
    @NonNull
    public final TextView itemTvGoNow;
    @NonNull
    public final TextView itemTvGold;
    @NonNull
    public final TextView itemTvIntegral;
    @NonNull
    public final TextView itemTvSignInTip;
    @NonNull
    public final TextView itemTvName;
    @NonNull
    public final LinearLayout itemExperienceLayout;
    @NonNull
    public final LinearLayout itemGoldLayout;
    @NonNull
    public final LinearLayout itemIntegralLayout;
    @NonNull
    public final RelativeLayout relLeft;
    @NonNull
    public final RelativeLayout relRight;
    /**
     * The three Space fields use the support library's Space type; android.widget.Space is a
     * different class and cannot be passed in their place.
     */
    @NonNull
    public final Space itemGoldEmpty;
    @NonNull
    public final Space itemIntegralEmpty;
    @NonNull
    public final Space itemExperienceEmpty;
    @NonNull
    public final TextView itemTvProgress;

    /**
     * Parameters are positional, in the same order as the field declarations. Six TextView
     * parameters in a row, and three LinearLayouts after them, can be swapped by mistake without a
     * compile error.
     */
    protected TaskItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CheckBox itemSignGet,
            ImageView itemIvExperience,
            ImageView itemIvGold,
            ImageView itemIvIntegral,
            TextView itemTvExperience,
            TextView itemTvGoNow,
            TextView itemTvGold,
            TextView itemTvIntegral,
            TextView itemTvSignInTip,
            TextView itemTvName,
            LinearLayout itemExperienceLayout,
            LinearLayout itemGoldLayout,
            LinearLayout itemIntegralLayout,
            RelativeLayout relLeft,
            RelativeLayout relRight,
            Space itemGoldEmpty,
            Space itemIntegralEmpty,
            Space itemExperienceEmpty,
            TextView itemTvProgress) {
        // ViewDataBinding gets root and localFieldCount before any field of this class is set.
        super(bindingComponent, root, localFieldCount);
        this.itemSignGet = itemSignGet;
        this.itemIvExperience = itemIvExperience;
        this.itemIvGold = itemIvGold;
        this.itemIvIntegral = itemIvIntegral;
        this.itemTvExperience = itemTvExperience;
        this.itemTvGoNow = itemTvGoNow;
        this.itemTvGold = itemTvGold;
        this.itemTvIntegral = itemTvIntegral;
        this.itemTvSignInTip = itemTvSignInTip;
        this.itemTvName = itemTvName;
        this.itemExperienceLayout = itemExperienceLayout;
        this.itemGoldLayout = itemGoldLayout;
        this.itemIntegralLayout = itemIntegralLayout;
        this.relLeft = relLeft;
        this.relRight = relRight;
        this.itemGoldEmpty = itemGoldEmpty;
        this.itemIntegralEmpty = itemIntegralEmpty;
        this.itemExperienceEmpty = itemExperienceEmpty;
        this.itemTvProgress = itemTvProgress;
    }
}
