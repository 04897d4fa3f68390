/*
 * Shows a non-cancelable, centered reward popup announcing the study coins earned. When its button
 * is tapped, it notifies an optional listener before dismissing. Only the reward-and-listener
 * constructor builds the view, and the other constructors leave the binding unset.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.RewardDialogBaseBinding;

public class PlanceSuccesDialog extends Dialog {

    private RewardDialogBaseBinding mBinding;
    private PlanceSucessListener mPlanceSucessListener;
    /**
     * The reward constructor replaces this with whatever it receives, null included.
     */
    private String mReward = "0";

    public PlanceSuccesDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public PlanceSuccesDialog(@NonNull Context context, String reward, PlanceSucessListener planceSucessListener) {
        super(context, R.style.dialog);
        mReward = reward;
        mPlanceSucessListener = planceSucessListener;
        initView();
    }

    protected PlanceSuccesDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView() {
        // The layout is inflated without a parent, then installed as the content view.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_study_plance, null, false);
        setContentView(mBinding.getRoot());

        // Back presses and outside touches cannot close it, leaving the button as the dialog's own
        // way to close.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width wraps the content, and the dialog sits at screen center.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

        // A reward of "5" shows as +5学金币, and a null reward would show as +null学金币 through string
        // concatenation.
        mBinding.tvReward.setText("+" + mReward + "学金币");
        mBinding.tvIknow.setOnClickListener(view -> {
            // The listener is optional, and the dialog is dismissed either way, after the
            // callback.
            if (mPlanceSucessListener != null) {
                mPlanceSucessListener.onPlanceSucessListener();
            }
            dismiss();
        });
    }

    /**
     * 点击我知道了时调用的方法的接口
     */
    public interface PlanceSucessListener {
        void onPlanceSucessListener();
    }
}
