/*
 * Warns that the user's study coins are too few and shows the available balance. It lets the
 * caller attach handlers to its recharge and cancel buttons.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.dialog.BaseDialog;

public class LessStudyCoinDialog extends BaseDialog {

    private int mRestGolds;        //当前用户可用的学金币
    private TextView mTextEnsure;  //去充值
    private TextView mTextCancel;  //暂不购买

    public LessStudyCoinDialog(Context context, int restGolds) {
        super(context);
        mRestGolds = restGolds;
        // initView runs here, so both button fields are set before either listener setter can be
        // called.
        initView();
    }

    public void initView() {
        mTextCancel = (TextView) mDialog.findViewById(R.id.tv_cancle);
        mTextEnsure = (TextView) mDialog.findViewById(R.id.tv_recharge);
        TextView textContent = (TextView) mDialog.findViewById(R.id.tv_dialog_coins_value);
        // A balance of 30 shows as 悬赏（可用学金币30）.
        textContent.setText("悬赏（可用学金币" + mRestGolds + "）");
    }

    public void setRechargeListener(View.OnClickListener listener) {
        mTextEnsure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        mTextCancel.setOnClickListener(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_study_lesscoin;
    }
}
