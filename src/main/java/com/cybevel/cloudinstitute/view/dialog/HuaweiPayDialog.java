/*
 * A bottom sheet offering two payment rows and a cancel row. Clicking any row passes the clicked
 * view to an optional listener and then dismisses the sheet, and a touch that reaches the root
 * view also dismisses it. Only the theme-based constructor, reached through the one-argument
 * constructor, inflates and wires the layout. onCreate then places the window at the bottom at
 * full display width.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;

public class HuaweiPayDialog extends Dialog implements View.OnClickListener {
    private OnQuickOptionFormClick mListener;

    public HuaweiPayDialog(Context context) {
        this(context, R.style.quick_option_dialog);
    }


    public HuaweiPayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @SuppressLint("InflateParams")
    private HuaweiPayDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Inflated with no parent; the rows forward clicks to onClick, so a listener tells the
        // options apart by view id.
        View mView = getLayoutInflater().inflate(R.layout.dialog_quick_pay_option, null);
        mView.findViewById(R.id.rl_payment_z).setOnClickListener(this);
        mView.findViewById(R.id.rl_payment_w).setOnClickListener(this);
        mView.findViewById(R.id.rl_cancel).setOnClickListener(this);
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Returning true consumes the touch, and any touch delivered to the root view closes the
        // sheet.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                dismiss();
                return true;
            }
        });
        super.setContentView(mView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window width becomes the display width in pixels, and alpha 0.95 makes the sheet
        // slightly translucent.
        Window window = getWindow();
        // 显示在底部
        window.setGravity(Gravity.BOTTOM);
        // 设置显示大小
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        p.alpha = 0.95f;
        window.setAttributes(p);

    }

    public interface OnQuickOptionFormClick {
        /**
         * 点击选项后的回调
         */
        void onQuickOptionClick(View view);
    }

    /**
     * 自定义了一个监听事件
     */
    public void setOnQuickOptionformClickListener(
            OnQuickOptionFormClick listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The listener is optional, and dismiss runs after the callback in every case.
        if (mListener != null) {
            mListener.onQuickOptionClick(view);
        }
        dismiss();
    }
}
