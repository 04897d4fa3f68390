/*
 * Gives feedback after a question is collected. The first time, judged by the COLLECT_KEYS flag
 * stored through SpUtil, it shows a dialog telling the user where collected questions are listed.
 * On every later call it shows only a short toast.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.content.DialogInterface;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;

public class CollectSuccessDialog {

    private Context context;

    public CollectSuccessDialog(Context context) {
        this.context = context;
    }

    public void showCollectTip() {
        boolean show = SpUtil.getBoolean(context, "COLLECT_KEYS");
        if (!show) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setTitle("收藏成功");
            builder.setMessage("收藏的试题可以在\n\r\"我的-收藏考题\"中查看哦~");
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            CustomDialog customDialog = builder.create();
            builder.setRightTextColor(R.color.y_bg_main_blue);
            customDialog.show();
            // The flag is stored as soon as the dialog is shown, so the dialog appears only once
            // for as long as that preference is kept.
            SpUtil.putBoolean(context, "COLLECT_KEYS", true);
        } else {
            ToastUtil.showCustomToast(context, "已成功收藏");
        }
    }
}
