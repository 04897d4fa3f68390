/*
 * Static factories for WaitDialog: each one builds the dialog and sets its message, taking either
 * text or a string resource id resolved through the context. The createDialog methods only forward
 * to create. Only show displays the dialog before returning it.
 */
package com.cybevel.cloudinstitute2.view.dialog;

import android.content.Context;

/**
 * 创建等待对话框（WaitDialog）
 */
public class LoadingDialog {

    public static WaitDialog create(Context context, String message) {
        WaitDialog dialog = new WaitDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    public static WaitDialog create(Context context, int messageId) {
        return create(context, context.getString(messageId));
    }

    public static WaitDialog createDialog(Context context, String message) {
        return create(context, message);
    }

    public static WaitDialog createDialog(Context context, int messageId) {
        return create(context, messageId);
    }

    /**
     * 创建并立即显示
     */
    public static WaitDialog show(Context context, String message) {
        WaitDialog dialog = create(context, message);
        dialog.show();
        return dialog;
    }
}
