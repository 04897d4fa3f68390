/*
 * Holds the views of the user-centre info block as public final fields. The protected constructor
 * fills them once from a concrete subclass. ViewDataBinding receives the root and the
 * observed-field count, and the class adds no binding logic.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.AvatarView;

/**
 * Fields of the user info block of the user centre.
 */
public abstract class TimelineTabBinding extends ViewDataBinding {
    /**
     * avatarView is typed as the app's AvatarView, so the view passed in must be that class or
     * extend it.
     */
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final TextView collegeText;
    @NonNull
    public final TextView domainText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final LinearLayout memberEntry;
    @NonNull
    public final TextView nickNameText;
    @NonNull
    public final LinearLayout normalInfoLayout;
    @NonNull
    public final TextView onlyNameText;
    @NonNull
    public final TextView simpleLevelText;
    @NonNull
    public final TextView studyPlanLabel;
    @NonNull
    public final TextView teacherLabel;
    @NonNull
    public final LinearLayout unloginLayout;
    @NonNull
    public final LinearLayout userInfoLayout;
    @NonNull
    public final ImageView vipIcon;

    /**
     * Arguments are matched by position. Same-type neighbours, such as the four TextViews from
     * collegeText to levelText, can be swapped without a compile error.
     */
    protected TimelineTabBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AvatarView avatarView,
            TextView collegeText,
            TextView domainText,
            TextView errorText,
            TextView levelText,
            LinearLayout memberEntry,
            TextView nickNameText,
            LinearLayout normalInfoLayout,
            TextView onlyNameText,
            TextView simpleLevelText,
            TextView studyPlanLabel,
            TextView teacherLabel,
            LinearLayout unloginLayout,
            LinearLayout userInfoLayout,
            ImageView vipIcon) {
        // The base constructor runs first; the fields below are assigned only after it returns.
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.collegeText = collegeText;
        this.domainText = domainText;
        this.errorText = errorText;
        this.levelText = levelText;
        this.memberEntry = memberEntry;
        this.nickNameText = nickNameText;
        this.normalInfoLayout = normalInfoLayout;
        this.onlyNameText = onlyNameText;
        this.simpleLevelText = simpleLevelText;
        this.studyPlanLabel = studyPlanLabel;
        this.teacherLabel = teacherLabel;
        this.unloginLayout = unloginLayout;
        this.userInfoLayout = userInfoLayout;
        this.vipIcon = vipIcon;
    }
}
