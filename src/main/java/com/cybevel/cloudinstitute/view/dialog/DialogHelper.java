/*
 * Static helpers that return a WaitDialog built by LoadingDialog.create.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;

import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;

/**
 * 对话框工具
 */
public class DialogHelper {

    /**
     * Message given as text.
     */
    public static WaitDialog getWaitDialog(Context context, String message) {
        return LoadingDialog.create(context, message);
    }

    /**
     * Message given as a string resource id.
     */
    public static WaitDialog getWaitDialog(Context context, int messageId) {
        return LoadingDialog.create(context, messageId);
    }
}
