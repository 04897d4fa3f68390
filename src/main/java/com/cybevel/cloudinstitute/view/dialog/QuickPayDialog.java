/*
 * Shows a bottom-anchored payment picker in one of three layouts, chosen by the type given to the
 * private constructor. Type 0 shows simple payment rows and dismisses on any click. Types 1 and 2
 * use a detailed layout with goods name, discount and price. Type 2 hides two rows and pre-checks
 * a third checkbox. Every click goes through onClick, which updates mPayType, calls the click
 * listener and then the check listener. setData fills the detailed layout from a PayInfo.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DiscountInfo;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.util.analysis.MessageTracker;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.math.BigDecimal;

public class QuickPayDialog extends Dialog implements View.OnClickListener {

    public static int temp = -1;
    // 是否需要隐藏某些支付类型
    private boolean mIsHidden;
    // 对话框样式(0:简约样式,1:详细样式)
    private int mDialogType = 0;
    // 支付方式(0为微信支付，1为支付宝支付)
    private int mPayType = 0;
    /**
     * Root view inflated for the chosen type; a touch on it that no clickable child consumes
     * dismisses the dialog.
     */
    private View mDialog_quick_option;
    /**
     * Only set for type 0; they stay null in types 1 and 2, so initView must not run for those
     * types.
     */
    private RelativeLayout mRlPaymentZ, mRlPaymentW, mRlPaymentH, mRlCancel;
    private TextView mTvGroupBuyGoodsName, mTvPreferential, mTvPreferentialDesc;
    /**
     * mChWx and mChAlipay are set only for types 1 and 2, and mChHw only for type 2.
     */
    private CheckBox mChWx, mChAlipay,mChHw;
    private TextView mTvRmb;
    private RelativeLayout mRlWx;
    private RelativeLayout mRlAlipay;
    private TextView mTvDiscountInfo;
    private TextView mTvBuy;

    private OnQuickOptionFormClick mListener;
    private OnQuickOptionFormCheck mCheckListener;

    @SuppressLint("InflateParams")
    private QuickPayDialog(Context context, int theme, int type) {
        super(context, theme);
        mDialogType = type;
        if (mDialogType == 0) {
            mDialog_quick_option = getLayoutInflater().inflate(R.layout.dialog_quick_pay_option, null);
            mRlPaymentZ = (RelativeLayout) mDialog_quick_option.findViewById(R.id.rl_payment_z);
            mRlPaymentZ.setOnClickListener(this);
            mRlPaymentH = (RelativeLayout) mDialog_quick_option.findViewById(R.id.rl_payment_h);
            mRlPaymentH.setOnClickListener(this);
            mRlPaymentW = (RelativeLayout) mDialog_quick_option.findViewById(R.id.rl_payment_w);
            mRlPaymentW.setOnClickListener(this);
            mRlCancel = (RelativeLayout) mDialog_quick_option.findViewById(R.id.rl_cancel);
            mRlCancel.setOnClickListener(this);
        } else if (mDialogType == 1) {
            mDialog_quick_option = getLayoutInflater().inflate(R.layout.dialog_quick_preferential_pay_option, null);
            mTvGroupBuyGoodsName = (TextView) mDialog_quick_option.findViewById(R.id.tv_group_buy_goods_name);
            mTvPreferential = (TextView) mDialog_quick_option.findViewById(R.id.tv_preferential);
            mTvPreferentialDesc = (TextView) mDialog_quick_option.findViewById(R.id.tv_preferential_desc);
            mChWx = (CheckBox) mDialog_quick_option.findViewById(R.id.ch_wx);
            mChAlipay = (CheckBox) mDialog_quick_option.findViewById(R.id.ch_alipay);
            mTvRmb = (TextView) mDialog_quick_option.findViewById(R.id.tv_rmb);
            mRlWx = (RelativeLayout) mDialog_quick_option.findViewById(R.id.rl_wx);
            mRlWx.setOnClickListener(this);
            mRlAlipay = (RelativeLayout) mDialog_quick_option.findViewById(R.id.rl_alipay);
            mRlAlipay.setOnClickListener(this);
            mTvDiscountInfo = (TextView) mDialog_quick_option.findViewById(R.id.tv_discount_info);
            mTvBuy = (TextView) mDialog_quick_option.findViewById(R.id.tv_buy);
            mTvBuy.setOnClickListener(this);
            mDialog_quick_option.findViewById(R.id.iv_close).setOnClickListener(this);
            // Matches the default mPayType of 0, so the first check callback reports the row that
            // is already ticked.
            mChWx.setChecked(true);
        }else if (mDialogType == 2){
            mDialog_quick_option = getLayoutInflater().inflate(R.layout.dialog_quick_preferential_pay_option, null);
            mTvGroupBuyGoodsName = (TextView) mDialog_quick_option.findViewById(R.id.tv_group_buy_goods_name);
            mTvPreferential = (TextView) mDialog_quick_option.findViewById(R.id.tv_preferential);
            mTvPreferentialDesc = (TextView) mDialog_quick_option.findViewById(R.id.tv_preferential_desc);
            mChWx = (CheckBox) mDialog_quick_option.findViewById(R.id.ch_wx);
            mChAlipay = (CheckBox) mDialog_quick_option.findViewById(R.id.ch_alipay);
            mChHw = (CheckBox) mDialog_quick_option.findViewById(R.id.ch_huaweiPay);
            mDialog_quick_option.findViewById(R.id.iv_close).setOnClickListener(this);
            mTvRmb = (TextView) mDialog_quick_option.findViewById(R.id.tv_rmb);
            mRlWx = (RelativeLayout) mDialog_quick_option.findViewById(R.id.rl_wx);
            mRlWx.setVisibility(View.GONE);
            mRlAlipay = (RelativeLayout) mDialog_quick_option.findViewById(R.id.rl_alipay);
            mRlAlipay.setVisibility(View.GONE);
            mDialog_quick_option.findViewById(R.id.line_ali).setVisibility(View.GONE);
            mDialog_quick_option.findViewById(R.id.line_wx).setVisibility(View.GONE);
            mTvDiscountInfo = (TextView) mDialog_quick_option.findViewById(R.id.tv_discount_info);
            mTvBuy = (TextView) mDialog_quick_option.findViewById(R.id.tv_buy);
            mTvBuy.setOnClickListener(this);
            mDialog_quick_option.findViewById(R.id.iv_close).setOnClickListener(this);
            mChHw.setChecked(true);

        }
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Returning true consumes the event; touches that a clickable row or button has already
        // consumed never reach this listener.
        mDialog_quick_option.setOnTouchListener((View.OnTouchListener) (v, event) -> {
            dismiss();
            return true;
        });
        super.setContentView(mDialog_quick_option);
    }

    /**
     * Builds no content view, so every view field stays null and mDialogType stays 0.
     */
    public QuickPayDialog(Context context, boolean cancelable,
                          OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 打开一个自定义对话框
     *
     * @param context
     */
    public QuickPayDialog(Context context) {
        // Type 0 followed by initView, with mIsHidden false, so the first and third rows show and
        // the second stays hidden.
        this(context, R.style.quick_option_dialog, 0);
        initView();
    }

    public QuickPayDialog(Context context, int type) {
        // Does not call initView, so for type 0 the rows keep the visibility set in the layout
        // file.
        this(context, R.style.quick_option_dialog, type);
    }

    public QuickPayDialog(Context context, boolean isHidden) {
        this(context, R.style.quick_option_dialog, 0);
        mIsHidden = isHidden;
        initView();
    }

    /**
     * Either shows only rl_payment_h or shows the other two rows instead; it reads the type-0
     * fields, so it only works after a type-0 constructor.
     */
    private void initView() {
        if (mIsHidden) {
            mRlPaymentZ.setVisibility(View.GONE);
            mRlPaymentW.setVisibility(View.GONE);
            mRlPaymentH.setVisibility(View.VISIBLE);
        } else {
            mRlPaymentZ.setVisibility(View.VISIBLE);
            mRlPaymentW.setVisibility(View.VISIBLE);
            mRlPaymentH.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when the dialog is first created: it stretches the window to the full display
        // width, pins it to the bottom and makes it slightly translucent (alpha 0.95).
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display defaultDisplay = dialogWindow.getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = defaultDisplay.getWidth();
        params.alpha = 0.95F;
        dialogWindow.setAttributes(params);
    }

    public void setOnQuickOptionformClickListener(OnQuickOptionFormClick listener) {
        mListener = listener;
    }

    public void setOnQuickOptionformCheckListener(OnQuickOptionFormCheck listener) {
        mCheckListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The checkboxes and mPayType change only when a click listener has been set; without one,
        // clicks only reach the dismiss logic below.
        if (mListener != null) {
            if (v.getId() == R.id.rl_wx) {
                mChWx.setChecked(true);
                mChAlipay.setChecked(false);
                mPayType = 0;
                MessageTracker.reportEvent("bkt_purchaseimmediately_confirmthewindow_wechatpayment_click");
            } else if (v.getId() == R.id.rl_alipay) {
                MessageTracker.reportEvent("bkt_purchaseimmediately_confirmthewindow_alipay_click");
                mChAlipay.setChecked(true);
                mChWx.setChecked(false);
                mPayType = 1;
            }
            // Runs after mPayType is updated; the check callback then fires on every click, so
            // pressing buy reports the row chosen last, for example 1 after an earlier tap on the
            // second row.
            mListener.onQuickOptionClick(v);
            if (mCheckListener != null) {
                mCheckListener.onQuickOptionCheck(mPayType);
            }
        }
        // Type 0 closes after any click. Types 1 and 2 stay open when a payment row is tapped, so
        // the user can change the choice and then press buy or close.
        if (mDialogType == 0) {
            this.dismiss();
        } else if (mDialogType == 1 || mDialogType == 2) {
            if (v.getId() != R.id.rl_wx && v.getId() != R.id.rl_alipay) {
                this.dismiss();
            }
        }
    }

    public void setData(PayInfo payInfo) {
        // The simple layout has none of the detail views that the rest of this method writes to.
        if (mDialogType == 0) {
            return;
        }
        if (payInfo == null) {
            return;
        }
        mTvGroupBuyGoodsName.setText(payInfo.getGroupName());
        DiscountInfo discountInfo = payInfo.getDiscount();
        if (discountInfo != null) {
            mTvPreferential.setVisibility(View.VISIBLE);
            // The same formatted subtract value feeds both the badge and the discount summary
            // line.
            String discountStr = StringUtils2.stripTrailingZeros(String.valueOf(discountInfo.getSubtract()));
            mTvPreferential.setText("减￥" + discountStr);
            mTvDiscountInfo.setText("已优惠 ￥" + discountStr);
            mTvPreferentialDesc.setVisibility(View.GONE);

            // Going through Float.toString gives exact decimal operands. For example, 19.9 minus
            // 5.1 yields 14.8, not a binary float remainder.
            BigDecimal p1 = new BigDecimal(Float.toString(payInfo.getSellingPrice()));
            BigDecimal p2 = new BigDecimal(Float.toString(discountInfo.getSubtract()));
            float count = p1.subtract(p2).floatValue();
            // Clamps to zero, so a price of 3 with a subtraction of 5 shows 0 rather than -2.
            count = count > 0 ? count : 0;
            mTvRmb.setText(StringUtils2.stripTrailingZeros(String.valueOf(count)));
        } else {
            mTvPreferential.setVisibility(View.GONE);
            mTvPreferentialDesc.setVisibility(View.VISIBLE);
            mTvDiscountInfo.setVisibility(View.GONE);
            // Without a discount the raw float text is shown unformatted, so a price of 29 appears
            // as "29.0".
            mTvRmb.setText(String.valueOf(payInfo.getSellingPrice()));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnQuickOptionFormClick {
        /**
         * Receives the view that was clicked, so the caller can tell buy, close and rows apart by
         * id.
         */
        void onQuickOptionClick(View v);
    }

    public interface OnQuickOptionFormCheck {
        /**
         * Receives 0 for the first payment row or 1 for the second.
         */
        void onQuickOptionCheck(int payType);
    }
}
