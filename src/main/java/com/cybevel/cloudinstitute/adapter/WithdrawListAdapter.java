/*
 * Binds withdrawal records through CommonListAdapter.convert: a status label, the destination
 * reference for successful withdrawals, and a tappable rejection reason for refused ones. Status 0
 * is pending review, 1 is success and shows getOut_biz_no, and 2 is rejected. A rejected row shows
 * a reason link that opens a CustomDialog with getReason and a single dismiss button. The name and
 * creation time are set for every row whatever its status.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.WithDrawBean;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;

import java.util.List;

/**
 * @Description: 提现列表适配器
 */

public class WithdrawListAdapter extends CommonListAdapter<WithDrawBean.WithdrawList.WithDraw> {

    public WithdrawListAdapter(Context context, List<WithDrawBean.WithdrawList.WithDraw> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, final WithDrawBean.WithdrawList.WithDraw item) {
        // Each case sets the visibility of both optional views, so a recycled row does not keep
        // another status's layout.
        switch (item.getStatus()) {
            case 0:
                holder.setText2(R.id.tv_withdraw_status, "审核中");
                holder.findView(R.id.tv_withdraw_to).setVisibility(View.GONE);
                holder.findView(R.id.tv_refuse_reason).setVisibility(View.GONE);
                break;
            case 1:
                holder.findView(R.id.tv_withdraw_to).setVisibility(View.VISIBLE);
                holder.setText2(R.id.tv_withdraw_to, item.getOut_biz_no());
                holder.findView(R.id.tv_refuse_reason).setVisibility(View.GONE);
                holder.setText2(R.id.tv_withdraw_status, "提现成功");
                break;
            case 2:
                holder.findView(R.id.tv_withdraw_to).setVisibility(View.GONE);
                TextView reasonView = (TextView) holder.findView(R.id.tv_refuse_reason);
                reasonView.setVisibility(View.VISIBLE);
                // The dialog is built on each tap from the item this row was last bound to.
                reasonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CustomDialog.Builder(mContext).setMessage(item.getReason()).setTitle("拒绝原因").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                });
                holder.setText2(R.id.tv_withdraw_status, "被拒绝");
                break;
        }
        // getWithdraw_name is shown in the count view and getCreate_time in the time view,
        // unchanged.
        holder.setText2(R.id.tv_withdraw_count, item.getWithdraw_name());
        holder.setText2(R.id.tv_withdraw_time, item.getCreate_time());
    }
}
