/*
 * Declares the abstract binding for a verification-code and new-password step: nineteen public
 * final view fields, set once by the protected constructor after ViewDataBinding receives the root
 * view and tracked field count. ActivityForgetPasswordBindingImpl in this package fills them from
 * its mapped view array, in the same order as its id table.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fields of the code-and-password step of registering and of retrieving a password.
 */
public abstract class ActivityForgetPwdBinding extends ViewDataBinding {
    @NonNull
    public final Button btnForget3Commit;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Four fields are typed EditText: edtForget3Pass, etForget3Code, etForget3Password and
     * rlForget3Code. Because they share a type, they are told apart only by parameter position.
     */
    @NonNull
    public final EditText edtForget3Pass;
    @NonNull
    public final EditText etForget3Code;
    @NonNull
    public final EditText etForget3Password;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ImageView imgForget3Closeeye;
    @NonNull
    public final LinearLayout llIndicateLaw;
    /**
     * relForget3Code is a RelativeLayout while rlForget3Pass is a LinearLayout. Code that sets
     * layout params on their children must use the params class that matches each one.
     */
    @NonNull
    public final RelativeLayout relForget3Code;
    @NonNull
    public final EditText rlForget3Code;
    @NonNull
    public final LinearLayout rlForget3Pass;
    @NonNull
    public final TextView tvCodeSentTip;
    @NonNull
    public final TextView tvErrorIndication;
    @NonNull
    public final TextView tvForget3ErrorInfo;
    @NonNull
    public final TextView tvForget3Reget;
    @NonNull
    public final TextView tvForget3Tel;
    @NonNull
    public final TextView tvIndicateLaw;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView zhuce3Back;

    protected ActivityForgetPwdBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Button btnForget3Commit, LinearLayout contentLayout, EditText edtForget3Pass,
            EditText etForget3Code, EditText etForget3Password, LinearLayout headerLayout,
            ImageView imgForget3Closeeye, LinearLayout llIndicateLaw, RelativeLayout relForget3Code,
            EditText rlForget3Code, LinearLayout rlForget3Pass, TextView tvCodeSentTip,
            TextView tvErrorIndication, TextView tvForget3ErrorInfo, TextView tvForget3Reget,
            TextView tvForget3Tel, TextView tvIndicateLaw, TextView tvTitle, ImageView zhuce3Back) {
        // Base setup comes first. The assignments after it run in parameter order and keep each
        // argument without any null check.
        super(bindingComponent, root, localFieldCount);
        this.btnForget3Commit = btnForget3Commit;
        this.contentLayout = contentLayout;
        this.edtForget3Pass = edtForget3Pass;
        this.etForget3Code = etForget3Code;
        this.etForget3Password = etForget3Password;
        this.headerLayout = headerLayout;
        this.imgForget3Closeeye = imgForget3Closeeye;
        this.llIndicateLaw = llIndicateLaw;
        this.relForget3Code = relForget3Code;
        this.rlForget3Code = rlForget3Code;
        this.rlForget3Pass = rlForget3Pass;
        this.tvCodeSentTip = tvCodeSentTip;
        this.tvErrorIndication = tvErrorIndication;
        this.tvForget3ErrorInfo = tvForget3ErrorInfo;
        this.tvForget3Reget = tvForget3Reget;
        this.tvForget3Tel = tvForget3Tel;
        this.tvIndicateLaw = tvIndicateLaw;
        this.tvTitle = tvTitle;
        this.zhuce3Back = zhuce3Back;
    }
}
