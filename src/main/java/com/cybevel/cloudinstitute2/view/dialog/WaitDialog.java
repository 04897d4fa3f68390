/*
 * Dialog whose content is built in code: a vertical, centred layout on a dark translucent panel
 * holding a spinner and a white message line. The window background is made transparent so that
 * only the panel shows. Touches outside the dialog do not cancel it.
 */
package com.cybevel.cloudinstitute2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 等待对话框：菊花加一行提示文字，文字为空时只显示菊花
 */
public class WaitDialog extends Dialog {

    private TextView mMessageView;

    public WaitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted to pixels: 16 at density 1.0 and 48 at 3.0; half of this separates the
        // text from the spinner.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        // Alpha 0xCC makes the black panel about 80% opaque.
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(context));
        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setPadding(0, padding / 2, 0, 0);
        layout.addView(mMessageView);
        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        mMessageView.setText(message);
        // GONE rather than INVISIBLE, so an empty message takes no space and the panel shrinks to
        // just the spinner.
        mMessageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
