/*
 * Shows a confirm dialog with a title and two buttons, built on BaseDialog with the
 * dialog_delete_subject layout and a fixed 300dp width. The constructor looks up the three
 * TextViews and styles the buttons. Callers may then override the texts, backgrounds and colors. A
 * tap on the confirm button calls the EnsureListener and then dismisses, while a tap on the cancel
 * button dismisses and then calls CancelListener.bindRight. Both listeners are optional and may be
 * set at any time before the tap.
 */
package com.cybevel.yidian.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.base.dialog.BaseDialog;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.teacher.R;

/**
 * 删除科目确认弹窗
 */

public class DeleteSubjectDialog extends BaseDialog implements View.OnClickListener {

    private TextView titleView;
    private TextView ensureView;
    private TextView cancelView;
    private Context context;
    private EnsureListener ensureListener;
    private CancelListener cancelListener;

    public void setEnsureListener(EnsureListener listener) {
        this.ensureListener = listener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public DeleteSubjectDialog(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Each argument is applied only when it is not blank, so passing null or an empty string keeps
     * the text already in the layout; for example setTexts("Delete?", null, null) changes only the
     * title.
     */
    public void setTexts(String title, String ensureButton, String cancelButton) {
        if (!StringUtils2.isBlank(title))
            titleView.setText(title);
        if (!StringUtils2.isBlank(ensureButton))
            ensureView.setText(ensureButton);
        if (!StringUtils2.isBlank(cancelButton))
            cancelView.setText(cancelButton);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setEnsureBackgroundResource(int res) {
        ensureView.setBackgroundResource(res);
    }

    public void setCancelBackgroundResource(int res) {
        cancelView.setBackgroundResource(res);
    }

    /**
     * The argument is resolved through ResourceUtil.getColor, as with the R.color value used in
     * initViews, so pass a color resource id here rather than a packed color value.
     */
    public void setEnsureTextColor(int color) {
        ensureView.setTextColor(ResourceUtil.getColor(color));
    }

    public void setCancelTextColor(int color) {
        cancelView.setTextColor(ResourceUtil.getColor(color));
    }

    private void initViews() {
        titleView = (TextView) mDialog.findViewById(R.id.tvTitle);
        ensureView = (TextView) mDialog.findViewById(R.id.tvEnsure);
        cancelView = (TextView) mDialog.findViewById(R.id.tvCancel);
        // This default styling is replaced whenever the background and text color setters above
        // are called later.
        ensureView.setBackgroundResource(R.drawable.shape_big_white_blue);
        ensureView.setTextColor(ResourceUtil.getColor(R.color.y_bg_main_blue));
        cancelView.setBackgroundResource(R.drawable.shape_big_white_black);
        cancelView.setOnClickListener(this);
        ensureView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvEnsure:
                if (ensureListener != null)
                    ensureListener.onEnsure();
                dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                if (cancelListener != null)
                    cancelListener.bindRight();
                break;
        }
    }

    @Override
    protected int getDialogWidth() {
        return ScreenUtils.dpToPx(300.0F);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete_subject;
    }

    public interface EnsureListener {
        void onEnsure();
    }

    public interface CancelListener {
        void bindRight();
    }

}
