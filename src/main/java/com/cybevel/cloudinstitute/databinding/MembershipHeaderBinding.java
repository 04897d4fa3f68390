/*
 * Holds final references to a membership level header. These are a level card, an icon, names for
 * the current and next level, an experience progress bar with its text views, and texts for
 * discount, bonus, privilege and a tip. A subclass passes the views positionally to the protected
 * constructor, which sets up ViewDataBinding and assigns each field once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fields of the membership header.
 */
public abstract class MembershipHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView currentLevelName;
    @NonNull
    public final TextView experienceBonusText;
    @NonNull
    public final TextView experienceMaxText;
    /**
     * No value is set on the bar here; its range and progress come from whoever uses the field.
     */
    @NonNull
    public final ProgressBar experienceProgress;
    @NonNull
    public final TextView experienceText;
    @NonNull
    public final TextView goldDiscountText;
    @NonNull
    public final RelativeLayout levelCard;
    @NonNull
    public final ImageView levelIcon;
    @NonNull
    public final TextView levelTip;
    @NonNull
    public final TextView nextLevelName;
    @NonNull
    public final TextView privilegeText;

    /**
     * Apart from the single ProgressBar, RelativeLayout and ImageView, every parameter is a
     * TextView, so order must match the subclass call exactly.
     */
    protected MembershipHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView currentLevelName,
            TextView experienceBonusText,
            TextView experienceMaxText,
            ProgressBar experienceProgress,
            TextView experienceText,
            TextView goldDiscountText,
            RelativeLayout levelCard,
            ImageView levelIcon,
            TextView levelTip,
            TextView nextLevelName,
            TextView privilegeText) {
        super(bindingComponent, root, localFieldCount);
        this.currentLevelName = currentLevelName;
        this.experienceBonusText = experienceBonusText;
        this.experienceMaxText = experienceMaxText;
        this.experienceProgress = experienceProgress;
        this.experienceText = experienceText;
        this.goldDiscountText = goldDiscountText;
        this.levelCard = levelCard;
        this.levelIcon = levelIcon;
        this.levelTip = levelTip;
        this.nextLevelName = nextLevelName;
        this.privilegeText = privilegeText;
    }
}
