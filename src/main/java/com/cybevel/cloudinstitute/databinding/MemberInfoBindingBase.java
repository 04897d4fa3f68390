/*
 * Holds final references to a member profile screen that has an introduction row where
 * MemberInfoBaseBinding has address, college and major entries. It holds a title bar view, title,
 * save text and an image, then avatar, name, gender, birthday, identity and introduction rows,
 * each built from a RelativeLayout, an image and, except for the avatar, a text. The protected
 * constructor takes the views positionally from a subclass, hands the binding component, root and
 * observed-field count to ViewDataBinding, and stores each view once. No variables are bound here.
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
 * Fields of the member info screen with an introduction row.
 */
public abstract class MemberInfoBindingBase extends ViewDataBinding {
    /**
     * Two ImageViews share the avatar naming, avMemberinfo and ivMemberinfoAv, so code that loads
     * an image must pick the right one by field, not by type.
     */
    @NonNull
    public final ImageView avMemberinfo;
    @NonNull
    public final ImageView ivMemberinfoAv;
    @NonNull
    public final ImageView ivMemberinfoBrithday;
    @NonNull
    public final ImageView ivMemberinfoGender;
    @NonNull
    public final ImageView ivMemberinfoIdentity;
    @NonNull
    public final ImageView ivMemberinfoIntroduction;
    @NonNull
    public final ImageView ivMemberinfoName;
    @NonNull
    public final ImageView login1Back;
    @NonNull
    public final RelativeLayout rlMemberinfoAvater;
    @NonNull
    public final RelativeLayout rlMemberinfoBrithday;
    @NonNull
    public final RelativeLayout rlMemberinfoGender;
    @NonNull
    public final RelativeLayout rlMemberinfoIdentity;
    @NonNull
    public final RelativeLayout rlMemberinfoIntroduction;
    @NonNull
    public final RelativeLayout rlMemberinfoName;
    @NonNull
    public final RelativeLayout tab1MainAnchor;
    @NonNull
    public final TextView tvMemberinfoBrithday;
    @NonNull
    public final TextView tvMemberinfoGender;
    @NonNull
    public final TextView tvMemberinfoIdentity;
    @NonNull
    public final TextView tvMemberinfoIntroduction;
    @NonNull
    public final TextView tvMemberinfoName;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvTitle;
    /**
     * viewTitlebar is held as a plain View, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View viewTitlebar;

    /**
     * Parameters are matched to fields by position. With runs of eight ImageView, seven
     * RelativeLayout and seven TextView parameters, swapping two of one type still compiles but
     * binds the wrong view.
     */
    protected MemberInfoBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView avMemberinfo,
            ImageView ivMemberinfoAv,
            ImageView ivMemberinfoBrithday,
            ImageView ivMemberinfoGender,
            ImageView ivMemberinfoIdentity,
            ImageView ivMemberinfoIntroduction,
            ImageView ivMemberinfoName,
            ImageView login1Back,
            RelativeLayout rlMemberinfoAvater,
            RelativeLayout rlMemberinfoBrithday,
            RelativeLayout rlMemberinfoGender,
            RelativeLayout rlMemberinfoIdentity,
            RelativeLayout rlMemberinfoIntroduction,
            RelativeLayout rlMemberinfoName,
            RelativeLayout tab1MainAnchor,
            TextView tvMemberinfoBrithday,
            TextView tvMemberinfoGender,
            TextView tvMemberinfoIdentity,
            TextView tvMemberinfoIntroduction,
            TextView tvMemberinfoName,
            TextView tvSave,
            TextView tvTitle,
            View viewTitlebar) {
        // Base setup runs before any field is assigned; the fields are final, so each can be set
        // only here.
        super(bindingComponent, root, localFieldCount);
        this.avMemberinfo = avMemberinfo;
        this.ivMemberinfoAv = ivMemberinfoAv;
        this.ivMemberinfoBrithday = ivMemberinfoBrithday;
        this.ivMemberinfoGender = ivMemberinfoGender;
        this.ivMemberinfoIdentity = ivMemberinfoIdentity;
        this.ivMemberinfoIntroduction = ivMemberinfoIntroduction;
        this.ivMemberinfoName = ivMemberinfoName;
        this.login1Back = login1Back;
        this.rlMemberinfoAvater = rlMemberinfoAvater;
        this.rlMemberinfoBrithday = rlMemberinfoBrithday;
        this.rlMemberinfoGender = rlMemberinfoGender;
        this.rlMemberinfoIdentity = rlMemberinfoIdentity;
        this.rlMemberinfoIntroduction = rlMemberinfoIntroduction;
        this.rlMemberinfoName = rlMemberinfoName;
        this.tab1MainAnchor = tab1MainAnchor;
        this.tvMemberinfoBrithday = tvMemberinfoBrithday;
        this.tvMemberinfoGender = tvMemberinfoGender;
        this.tvMemberinfoIdentity = tvMemberinfoIdentity;
        this.tvMemberinfoIntroduction = tvMemberinfoIntroduction;
        this.tvMemberinfoName = tvMemberinfoName;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.viewTitlebar = viewTitlebar;
    }
}
