/*
 * Lists gold recharge packages with their gold amount, bonus gold, price and any coupon discount.
 * The buy button on a row builds a PayInfo for that package and shows a QuickPayDialog. The
 * dialog's confirm click then calls onPayClick, which creates a HuaWeiPayModel order for the
 * package id. payInfo and payType are shared between these steps and rewritten each time a dialog
 * opens.
 */
package com.cybevel.cloudinstitute.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hms.api.HuaweiApiClient;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.DiscountInfo;
import com.cybevel.cloudinstitute.data.PageGold;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.model.HuaWeiPayModel.HuaWeiPayModel;
import com.cybevel.cloudinstitute.util.analysis.CouponTracker;
import com.cybevel.cloudinstitute.util.analysis.MessageTracker;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.List;

/**
 * 充值金币适配器
 */

public class RechargeGoldAdapter extends CommonListAdapter<PageGold> {

    /**
     * Fields are overwritten by showPayDialog and read later by onPayClick, so they always
     * describe the most recently opened dialog.
     */
    private QuickPayDialog payDialog;
    private PayInfo payInfo;
    /**
     * onPayClick acts only when this is 3, and showPayDialog sets it back to 3 each time it opens
     * a dialog.
     */
    private int payType = 3;
    private Activity activity;
    private HuaweiApiClient huaweiApiClient;

    /**
     * An Activity is needed rather than a plain Context, because onPayClick passes it to
     * HuaWeiPayModel along with the client given here.
     */
    public RechargeGoldAdapter(Activity context, List<PageGold> data, int layoutId,HuaweiApiClient huaweiApiClient) {
        super(context, data, layoutId);
        activity = context;
        this.huaweiApiClient = huaweiApiClient;
    }

    @Override
    public void convert(CommonViewHolder holder, final PageGold data) {
        // 金币数
        holder.setText2(R.id.tv_item_card, String.valueOf(data.getGold()));
        //赠送金币
        holder.setText2(R.id.tv_item_present, "送" + String.valueOf(data.getGive_gold()));
        // 充值价格
        holder.setText2(R.id.tv_rmb, StringUtils2.stripTrailingZeros(String.valueOf(data.getFee())));
        // 优惠券
        TextView tvDiscount = (TextView) holder.findView(R.id.tv_item_discount);
        // A zero subtract hides the coupon line but keeps its space (INVISIBLE); 5 shows "优惠券:
        // 减￥5".
        final int subtract = data.getSubtract();
        if (subtract == 0) {
            tvDiscount.setVisibility(View.INVISIBLE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText("优惠券: 减￥" + StringUtils2.stripTrailingZeros(String.valueOf(subtract)));
        }


        Button btnBuy = (Button) holder.findView(R.id.btn_buy);
        // The click reports the tracking event first, then opens the pay dialog for this row's
        // package.
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponTracker.reportEvent("bkt_personaihomepage_rechargebutton_click");
                showPayDialog(data);
            }
        });
    }

    /**
     * A fresh dialog and PayInfo are built on every tap, carrying the package id as a string, the
     * fee cast to float and the package name. A discount is attached only when subtract is
     * non-zero; otherwise it is cleared to null.
     */
    private void showPayDialog(PageGold gold) {
        payDialog = new QuickPayDialog(mContext, 2);
        //设置基本数据
        payInfo = new PayInfo(String.valueOf(gold.getId()), 2, null, null);
        payType = 3;
        double fee = gold.getFee();
        payInfo.setSellingPrice((float) fee);
        //商品名
        payInfo.setGroupName(gold.getName());
        //设置优惠信息
        int subtract = gold.getSubtract();
        if (subtract != 0) {
            DiscountInfo discountInfo = new DiscountInfo();
            discountInfo.setSubtract(subtract);
            payInfo.setDiscount(discountInfo);
        } else {
            payInfo.setDiscount(null);
        }
        payDialog.setData(payInfo);

        payDialog.setCancelable(true);
        payDialog.setCanceledOnTouchOutside(true);
        payDialog.setOnQuickOptionformCheckListener(new QuickPayDialog.OnQuickOptionFormCheck() {
            @Override
            public void onQuickOptionCheck(int option) {

            }
        });
        // Confirm clicks inside the dialog are sent to onPayClick, which checks the clicked view's
        // id.
        payDialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
            @Override
            public void onQuickOptionClick(View v) {
                onPayClick(v);
            }
        });
        payDialog.show();
    }

    /**
     * Only the tv_buy view does anything here. It reports an event and, if payInfo exists and
     * payType is 3, asks HuaWeiPayModel to create an order for payInfo's id. A missing payInfo
     * shows a toast and stops.
     */
    protected void onPayClick(View view) {
        if (view.getId() == R.id.tv_buy) {
            MessageTracker.reportEvent("bkt_purchaseimmediately_confirmthewindow_confirmpaymentbutton_click");
            if (payInfo == null) {
                ToastUtil.showBlueToast("获取订单失败!");
                return;
            }
            if (payType == 3) {
                HuaWeiPayModel payModel = new HuaWeiPayModel(activity, huaweiApiClient);
                payModel.getCreatePayOrder(payInfo.getId());
            }
        }
    }
}
