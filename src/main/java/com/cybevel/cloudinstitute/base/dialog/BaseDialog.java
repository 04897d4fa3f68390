/*
 * A base class for custom dialogs that builds a Dialog with a fixed style and the subclass's
 * layout in the constructor, then sets the window's gravity and width. Subclasses supply
 * getLayoutId and may override isTouchCancel, getGravity and getDialogWidth. These methods are
 * called from the base constructor, so overrides run before the subclass's own fields are
 * initialized. show, dismiss and isShow pass through to the wrapped Dialog.
 */
package com.cybevel.cloudinstitute.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.ScreenUtils;

/**
 * Dialog基类
 * 通过继承次类重写创建方法实现不同布局的自定义dialog
 */

public abstract class BaseDialog {
    protected Dialog mDialog;
    protected Context mContext;
    private int mMargin;
    private View.OnClickListener mClickListener;

    public BaseDialog(Context context) {
        mContext = context;
        // Called before any subclass field initializers run, so isTouchCancel and getLayoutId
        // overrides must not rely on subclass fields.
        mDialog = new Dialog(context, R.style.DailyDiscountTypeDialogStyle);
        mDialog.setCanceledOnTouchOutside(isTouchCancel());
        mDialog.setContentView(getLayoutId());
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(getGravity());
            Rect r = new Rect();
            View view = window.getDecorView();
            view.getWindowVisibleDisplayFrame(r);
            // mMargin must be set before getDialogWidth is called below, since the default width
            // is this 250 dp converted to pixels; if the window is null it stays 0.
            mMargin = ScreenUtils.dpToPx(250.0F);
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            // Only the width is set; the height keeps whatever the style and layout give.
            params.width = getDialogWidth();
            window.setAttributes(params);
        }
    }

    /**
     * 弹框窗口宽度（默认为250dp）
     */
    protected int getDialogWidth() {
        return mMargin;
    }

    /**
     * 显示弹框
     */
    public void show() {
        // Guards against calling show on an already visible dialog.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 隐藏弹框
     */
    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * 弹框是否显示
     */
    public boolean isShow() {
        return mDialog.isShowing();
    }

    public abstract int getLayoutId();

    public boolean isTouchCancel() {
        return false;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    public int getGravity() {
        return Gravity.CENTER_HORIZONTAL;
    }
}
