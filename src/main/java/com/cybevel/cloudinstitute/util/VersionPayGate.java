/*
 * Checks in its constructor whether the given version code is 1. If it is, it calls the subclass's
 * onVersionSupported. Any other value only shows a dialog saying this version does not support
 * Alipay and asking the user to upgrade. Because the hook runs inside the superclass constructor,
 * subclass field initializers have not run yet when it executes.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.content.DialogInterface;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;

/**
 * 限制支付版本的负责类
 */

public abstract class VersionPayGate {

    public VersionPayGate(Context context, int currentVersion) {
        boolean supportSdk5 = currentVersion == 1;
        if (!supportSdk5) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("当前版本不支持支付宝，请升级新版本后重新支付");
            builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            CustomDialog customDialog = builder.create();
            builder.setRightTextColor(R.color.c_vallue_integration);
            customDialog.show();
        }

        if (supportSdk5) {
            onVersionSupported();
        }
    }

    /**
     * Called at most once per instance, from the constructor, and only when the version code is 1.
     */
    public abstract void onVersionSupported();

}
