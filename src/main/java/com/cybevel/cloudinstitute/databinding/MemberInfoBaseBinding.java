/*
 * Holds final references to a member profile screen's views. These are a title bar view with title
 * text, save text and an image, then rows for avatar, name, gender, birthday, identity and
 * address, each a RelativeLayout with an image and, apart from the avatar, a text, plus two plain
 * View fields for college and major. A subclass finds the views in an inflated layout and passes
 * them positionally to the protected constructor. That constructor first lets ViewDataBinding
 * record the binding component, root and observed-field count, then assigns each field once. No
 * variables or binding logic live here.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fields of the member info screen with college and major rows.
 */
public abstract class MemberInfoBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avMemberinfo;
    /**
     * includeCollege and includeMajor are typed as plain View, so only View methods are available
     * on them without a cast or a further lookup.
     */
    @NonNull
    public final View includeCollege;
    @NonNull
    public final View includeMajor;
    @NonNull
    public final ImageView ivMemberinfoAddress;
    @NonNull
    public final ImageView ivMemberinfoAv;
    @NonNull
    public final ImageView ivMemberinfoBrithday;
    @NonNull
    public final ImageView ivMemberinfoGender;
    @NonNull
    public final ImageView ivMemberinfoIdentity;
    @NonNull
    public final ImageView ivMemberinfoName;
    @NonNull
    public final ImageView login1Back;
    @NonNull
    public final RelativeLayout rlMemberinfoAddress;
    @NonNull
    public final RelativeLayout rlMemberinfoAvater;
    @NonNull
    public final RelativeLayout rlMemberinfoBrithday;
    @NonNull
    public final RelativeLayout rlMemberinfoGender;
    @NonNull
    public final RelativeLayout rlMemberinfoIdentity;
    @NonNull
    public final RelativeLayout rlMemberinfoName;
    @NonNull
    public final RelativeLayout tab1MainAnchor;
    @NonNull
    public final TextView tvMemberinfoAddress;
    @NonNull
    public final TextView tvMemberinfoBrithday;
    @NonNull
    public final TextView tvMemberinfoGender;
    @NonNull
    public final TextView tvMemberinfoIdentity;
    @NonNull
    public final TextView tvMemberinfoName;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewTitlebar;

    /**
     * Parameter order must match the subclass call exactly. With runs of seven ImageView, seven
     * RelativeLayout and seven TextView parameters, a swap within a run compiles silently and
     * wires the wrong view.
     */
    protected MemberInfoBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView avMemberinfo,
            View includeCollege,
            View includeMajor,
            ImageView ivMemberinfoAddress,
            ImageView ivMemberinfoAv,
            ImageView ivMemberinfoBrithday,
            ImageView ivMemberinfoGender,
            ImageView ivMemberinfoIdentity,
            ImageView ivMemberinfoName,
            ImageView login1Back,
            RelativeLayout rlMemberinfoAddress,
            RelativeLayout rlMemberinfoAvater,
            RelativeLayout rlMemberinfoBrithday,
            RelativeLayout rlMemberinfoGender,
            RelativeLayout rlMemberinfoIdentity,
            RelativeLayout rlMemberinfoName,
            RelativeLayout tab1MainAnchor,
            TextView tvMemberinfoAddress,
            TextView tvMemberinfoBrithday,
            TextView tvMemberinfoGender,
            TextView tvMemberinfoIdentity,
            TextView tvMemberinfoName,
            TextView tvSave,
            TextView tvTitle,
            View viewTitlebar) {
        // Java requires the super call first, so the base class is set up before any view field is
        // assigned.
        super(bindingComponent, root, localFieldCount);
        this.avMemberinfo = avMemberinfo;
        this.includeCollege = includeCollege;
        this.includeMajor = includeMajor;
        this.ivMemberinfoAddress = ivMemberinfoAddress;
        this.ivMemberinfoAv = ivMemberinfoAv;
        this.ivMemberinfoBrithday = ivMemberinfoBrithday;
        this.ivMemberinfoGender = ivMemberinfoGender;
        this.ivMemberinfoIdentity = ivMemberinfoIdentity;
        this.ivMemberinfoName = ivMemberinfoName;
        this.login1Back = login1Back;
        this.rlMemberinfoAddress = rlMemberinfoAddress;
        this.rlMemberinfoAvater = rlMemberinfoAvater;
        this.rlMemberinfoBrithday = rlMemberinfoBrithday;
        this.rlMemberinfoGender = rlMemberinfoGender;
        this.rlMemberinfoIdentity = rlMemberinfoIdentity;
        this.rlMemberinfoName = rlMemberinfoName;
        this.tab1MainAnchor = tab1MainAnchor;
        this.tvMemberinfoAddress = tvMemberinfoAddress;
        this.tvMemberinfoBrithday = tvMemberinfoBrithday;
        this.tvMemberinfoGender = tvMemberinfoGender;
        this.tvMemberinfoIdentity = tvMemberinfoIdentity;
        this.tvMemberinfoName = tvMemberinfoName;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.viewTitlebar = viewTitlebar;
    }
}
