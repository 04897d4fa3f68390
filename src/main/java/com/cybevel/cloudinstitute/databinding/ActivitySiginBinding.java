/*
 * Holds the 37 views of a sign-in layout as final public fields: EditText inputs, ImageView icons,
 * LinearLayout containers and TextView labels. A subclass supplies every view through the
 * constructor, which stores each one and does nothing else, so the fields never change once the
 * binding exists.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fields of the sign-in layout, read by the sign-in and the retrieve-password screens.
 */
public abstract class ActivitySiginBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final EditText etInvitationCode;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etUsername;
    @NonNull
    public final ImageView ivClearInviteCode;
    @NonNull
    public final ImageView ivClearPassword;
    @NonNull
    public final ImageView ivClearUsername;
    @NonNull
    public final ImageView ivDisplayPassword;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final LinearLayout layoutInviteCode;
    @NonNull
    public final LinearLayout layoutPassword;
    @NonNull
    public final LinearLayout layoutSendCode;
    @NonNull
    public final LinearLayout layoutSignInExtra;
    @NonNull
    public final LinearLayout layoutUsername;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final LinearLayout llPassword;
    @NonNull
    public final LinearLayout llUsername;
    @NonNull
    public final TextView otherAction;
    @NonNull
    public final TextView secondaryAction;
    @NonNull
    public final LinearLayout signInFooter;
    @NonNull
    public final LinearLayout signInOptions;
    @NonNull
    public final TextView signInSwitch;
    @NonNull
    public final TextView signInTips;
    @NonNull
    public final TextView tvForgetPassword;
    @NonNull
    public final TextView tvHuaweiLogin;
    @NonNull
    public final TextView tvInviteCodeError;
    @NonNull
    public final TextView tvLoginTitle;
    @NonNull
    public final TextView tvPasswordError;
    @NonNull
    public final TextView tvQqLogin;
    @NonNull
    public final TextView tvQuickLogin;
    @NonNull
    public final TextView tvSendCode;
    @NonNull
    public final TextView tvSiginAgreement;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUsernameError;
    @NonNull
    public final TextView tvWechatLogin;

    /**
     * Each parameter is assigned to the field of the same position. ActivitySiginBinding2 passes
     * bindings[1] to bindings[37] in this order, so bindings[4], for example, becomes etUsername.
     */
    protected ActivitySiginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView btnLogin, EditText etInvitationCode, EditText etPassword, EditText etUsername,
            ImageView ivClearInviteCode, ImageView ivClearPassword, ImageView ivClearUsername,
            ImageView ivDisplayPassword, LinearLayout layoutContent, LinearLayout layoutHeader,
            LinearLayout layoutInviteCode, LinearLayout layoutPassword, LinearLayout layoutSendCode,
            LinearLayout layoutSignInExtra, LinearLayout layoutUsername, LinearLayout llContent,
            LinearLayout llHeader, LinearLayout llPassword, LinearLayout llUsername, TextView otherAction,
            TextView secondaryAction, LinearLayout signInFooter, LinearLayout signInOptions,
            TextView signInSwitch, TextView signInTips, TextView tvForgetPassword, TextView tvHuaweiLogin,
            TextView tvInviteCodeError, TextView tvLoginTitle, TextView tvPasswordError, TextView tvQqLogin,
            TextView tvQuickLogin, TextView tvSendCode, TextView tvSiginAgreement, TextView tvTitle,
            TextView tvUsernameError, TextView tvWechatLogin) {
        // localFieldCount is handed to the base class; ActivitySiginBinding2 passes 0 because it
        // observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.btnLogin = btnLogin;
        this.etInvitationCode = etInvitationCode;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.ivClearInviteCode = ivClearInviteCode;
        this.ivClearPassword = ivClearPassword;
        this.ivClearUsername = ivClearUsername;
        this.ivDisplayPassword = ivDisplayPassword;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
        this.layoutInviteCode = layoutInviteCode;
        this.layoutPassword = layoutPassword;
        this.layoutSendCode = layoutSendCode;
        this.layoutSignInExtra = layoutSignInExtra;
        this.layoutUsername = layoutUsername;
        this.llContent = llContent;
        this.llHeader = llHeader;
        this.llPassword = llPassword;
        this.llUsername = llUsername;
        this.otherAction = otherAction;
        this.secondaryAction = secondaryAction;
        this.signInFooter = signInFooter;
        this.signInOptions = signInOptions;
        this.signInSwitch = signInSwitch;
        this.signInTips = signInTips;
        this.tvForgetPassword = tvForgetPassword;
        this.tvHuaweiLogin = tvHuaweiLogin;
        this.tvInviteCodeError = tvInviteCodeError;
        this.tvLoginTitle = tvLoginTitle;
        this.tvPasswordError = tvPasswordError;
        this.tvQqLogin = tvQqLogin;
        this.tvQuickLogin = tvQuickLogin;
        this.tvSendCode = tvSendCode;
        this.tvSiginAgreement = tvSiginAgreement;
        this.tvTitle = tvTitle;
        this.tvUsernameError = tvUsernameError;
        this.tvWechatLogin = tvWechatLogin;
    }
}
