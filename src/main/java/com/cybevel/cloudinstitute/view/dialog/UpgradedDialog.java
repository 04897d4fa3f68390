/*
 * Fluent wrapper around a title-less Dialog showing a new level and its rewards. builder() must be
 * called first because it creates the Dialog that every setter and show() use.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * 升级提示：新等级和升级奖励；用法 new UpgradedDialog(context).builder().setLevel(..)...show()
 */
public class UpgradedDialog {

    private Context mContext;
    private Dialog mDialog;

    public UpgradedDialog(Context context) {
        mContext = context;
    }

    /**
     * Each call creates a new Dialog, so values set before a second call are lost; before the
     * first call, mDialog is null and the setters throw.
     */
    public UpgradedDialog builder() {
        mDialog = new Dialog(mContext, R.style.MyDialogStyle);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_upgraded);
        return this;
    }

    /**
     * Example: level 5 shows "恭喜升级到LV5".
     */
    public UpgradedDialog setLevel(int level) {
        ((TextView) mDialog.findViewById(R.id.tv_level)).setText("恭喜升级到LV" + level);
        return this;
    }

    public UpgradedDialog setMsgGold(String msg) {
        ((TextView) mDialog.findViewById(R.id.tv_gold)).setText(msg);
        return this;
    }

    public UpgradedDialog setDiscount(String discount) {
        ((TextView) mDialog.findViewById(R.id.tv_discount)).setText(discount);
        return this;
    }

    public UpgradedDialog setExperience(String experience) {
        ((TextView) mDialog.findViewById(R.id.tv_experience)).setText(experience);
        return this;
    }

    /**
     * 点击确认先回调listener再关闭
     */
    public UpgradedDialog setConfirmButton(final View.OnClickListener listener) {
        // The listener must be non-null; it runs before the dismiss, so it still sees the open
        // dialog.
        mDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                mDialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
