/*
 * A title-less dialog telling the user the given phone number is already registered. It offers two
 * actions whose click listeners the caller supplies.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * 手机号已注册：可更换手机号或去登录
 */
public class AlreadyRegistDialog extends Dialog {

    public AlreadyRegistDialog(Context context, String mobile) {
        super(context, R.style.MyDialogStyle);
        // A window feature must be requested before content is set; otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_already_regist);
        ((TextView) findViewById(R.id.tv_message)).setText("手机号" + mobile + "已注册，可直接登录");
    }

    /**
     * Replaces the view's click listener; the dialog is not dismissed here, so the listener must
     * dismiss it if needed.
     */
    public void setChangePhoneListener(View.OnClickListener listener) {
        findViewById(R.id.tv_change_phone).setOnClickListener(listener);
    }

    /**
     * Same as the change-phone setter: the listener fully owns the click, including dismissing.
     */
    public void setLoginListener(View.OnClickListener listener) {
        findViewById(R.id.tv_login).setOnClickListener(listener);
    }
}
