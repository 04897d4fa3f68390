/*
 * Declares an abstract binding holding twelve public final fields, one of which, includeUploadImg,
 * is the binding of an included layout. The protected constructor initialises ViewDataBinding,
 * stores each argument by position, and registers the included binding as contained immediately
 * after assigning it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

/**
 * Fields of the answer-ask layout, in the order that its binding passes them.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final ContainsEmojiEditText editInput;
    @NonNull
    public final RelativeLayout rlInput;
    @NonNull
    public final IncludeUploadImgBinding includeUploadImg;
    @NonNull
    public final TextView tvLoginHint;
    @NonNull
    public final LinearLayout linearAnswerAskAward;
    @NonNull
    public final RelativeLayout tab1MainAnchor;
    @NonNull
    public final TextView tvForget;
    /**
     * The three CheckBox parameters arrive in the order cbSecond, cbThird, cbFirst. A subclass
     * must follow that order, not the numbering in the names.
     */
    @NonNull
    public final CheckBox cbSecond;
    @NonNull
    public final CheckBox cbThird;
    @NonNull
    public final CheckBox cbFirst;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivLogo;

    protected ActivityLoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ContainsEmojiEditText editInput, RelativeLayout rlInput, IncludeUploadImgBinding includeUploadImg,
            TextView tvLoginHint, LinearLayout linearAnswerAskAward, RelativeLayout tab1MainAnchor,
            TextView tvForget, CheckBox cbSecond, CheckBox cbThird, CheckBox cbFirst, TextView tvTitle,
            ImageView ivLogo) {
        super(bindingComponent, root, localFieldCount);
        this.editInput = editInput;
        this.rlInput = rlInput;
        this.includeUploadImg = includeUploadImg;
        // This binding becomes the container of includeUploadImg, so rebind requests from the
        // included binding are routed through this one. The call reads the field, so it has to
        // follow the assignment.
        setContainedBinding(this.includeUploadImg);
        this.tvLoginHint = tvLoginHint;
        this.linearAnswerAskAward = linearAnswerAskAward;
        this.tab1MainAnchor = tab1MainAnchor;
        this.tvForget = tvForget;
        this.cbSecond = cbSecond;
        this.cbThird = cbThird;
        this.cbFirst = cbFirst;
        this.tvTitle = tvTitle;
        this.ivLogo = ivLogo;
    }
}
