/*
 * Shows review text in a BaseDialog with one acknowledge button that dismisses it. The base class
 * supplies the layout through getLayoutId and the width through getDialogWidth. initView reads
 * views from mDialog, so the base constructor must already have set up that dialog.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.dialog.BaseDialog;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class EssentialReviewDialog extends BaseDialog implements View.OnClickListener {
    private TextView mTvContent;

    private Context mContext;

    private String mContent;

    public EssentialReviewDialog(Context context, String content) {
        super(context);
        this.mContext = context;
        // Blank content leaves mContent null, so the layout's own text stays in place.
        if (!StringUtils2.isBlank(content)) {
            this.mContent = content;
        }

        initView();
        if (mContent != null) {
            mTvContent.setText(mContent);
        }
    }

    private void initView() {
        mTvContent = (TextView) mDialog.findViewById(R.id.tvContent);

        TextView tvEnsure = (TextView) mDialog.findViewById(R.id.tvEnsure);
        tvEnsure.setText("我知道了");
        tvEnsure.setOnClickListener(this);
    }

    /**
     * Blank text is ignored and the previous text kept.
     */
    public void setReviewContent(String reviewContent) {
        if (!StringUtils2.isBlank(reviewContent)) {
            mTvContent.setText(reviewContent);
        }
    }

    @Override
    public int getDialogWidth() {
        return ScreenUtils.dpToPx(280.0F);
    }

    @Override
    public void onClick(View view) {
        // Only tvEnsure is given this listener, and clicking it dismisses the dialog.
        if (view.getId() == R.id.tvEnsure) {
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_essential_review;
    }
}
