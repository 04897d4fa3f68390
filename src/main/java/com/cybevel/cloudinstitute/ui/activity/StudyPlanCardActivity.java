/*
 * Shows two study-plan cards fetched from the server and lets the user buy or renew one through a
 * payment-method dialog. onCreate registers with EventBus, sets up the title and the loading/error
 * layout, then requests the plan list. The response fills the silver card from list index 0 and
 * the gold card from index 1; a failure switches the error layout, and that layout's reset
 * listener repeats the request. A buy click builds an order map from the card at the matching
 * index, copies its payType and gmoney into fields, and opens QuickPayDialog. The chosen option
 * sends the map to the Huawei, WeChat or Alipay payment model. A PlancePaySuccessEvent that
 * arrives after canPlanPay is set opens a success dialog, and that dialog's callback reloads the
 * list.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ActivityStudyPlanBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingHwBaseActivity;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.StudyPlanCardBean;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.model.CommonWebViewAliPayModel;
import com.cybevel.cloudinstitute.model.HuaWeiPayModel.HuaWeiPayModel;
import com.cybevel.cloudinstitute.model.StudyPlanModel;
import com.cybevel.cloudinstitute.util.analysis.MessageTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.dialog.PlanceSuccesDialog;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 学习卡 - 投资计划页
 */
public class StudyPlanCardActivity extends DataBindingHwBaseActivity<ActivityStudyPlanBinding>
        implements CommonWebViewAliPayModel.AliPayModelListener {
    private ColorStateList normalTextColor;//正常文字颜色
    /**
     * Set on the buy button of any card that has an expiry date, which is when the button reads as
     * a renewal.
     */
    private ColorStateList buyTextColor;//续费文字颜色
    private StudyPlanModel studyPlanModel;
    private List<StudyPlanCardBean.StudyPlanCard> planCards;
    /**
     * recordPayParams fills these three fields from the last order map that was built. canPlanPay
     * decides whether a payment-success event shows the dialog, and nothing here ever resets it to
     * false.
     */
    String payType = "";
    String giveGold = "";
    boolean canPlanPay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes first so that payment-success events from the payment flows reach
        // onEventMainThread. onDestroy undoes it.
        onFailure();
        sendRechargeFailure();
        sendRechargeClosed();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering events to a screen
        // that is being torn down.
        sendPaySuccessBroadcasts();
        super.onDestroy();
    }

    private void onFailure() {
        // The isRegistered check keeps the activity from registering twice with EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void sendPaySuccessBroadcasts() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化标题和错误布局
     */
    private void sendRechargeFailure() {
        getTitleBar().setTitle("投资计划");
        // The screen stays in the loading state until bindPlanCards replaces it with either the
        // content or the error state.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.errorLayout.setOnClickListener(this);
        // A reset from the error layout goes back to loading and sends the same request again.
        binding.errorLayout.setOnRestListener(new OnFinishCallback() {
            @Override
            public void onFinish() {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                sendRechargeClosed();
            }
        });
    }

    /**
     * 处理网络访问
     */

    private void sendRechargeClosed() {
        // Each load creates a new model instance.
        studyPlanModel = new StudyPlanModel();
        studyPlanModel.getStudyPlanList(new HttpClient.ResponseListener<StudyPlanCardBean>() {
            @Override
            public void onResponse(StudyPlanCardBean data) {
                bindBean((StudyPlanCardBean) data);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Passing null sends a network failure down the same path as a bad response, so
                // the error layout is shown.
                bindPlanCards(null);
            }

            public void bindBean(StudyPlanCardBean data) {
                bindPlanCards(data);
            }
        });
    }

    /**
     * 绑定数据
     *
     * @param data
     */
    private void bindPlanCards(StudyPlanCardBean data) {
        // Only a non-null bean with code 1 counts as success. A null bean, any other code or an
        // empty list all end in NETWORK_ERROR.
        if (data != null && data.getCode() == 1) {
            planCards = data.getList();
            normalTextColor = ResourceUtil.getColorStateList(R.color.selector_text_orange_white);
            buyTextColor = ResourceUtil.getColorStateList(R.color.selector_text_orange_white_buy);
            if (planCards != null && planCards.size() > 0) {
                // The loop walks every entry, but only indices 0 and 1 change the UI. Index 0 must
                // carry id 1 and index 1 must carry id 2, or that card's layout is hidden.
                for (int i = 0; i < planCards.size(); i++) {
                    StudyPlanCardBean.StudyPlanCard planCard = planCards.get(i);
                    if (i == 1) {//黄金会员月卡为第二个
                        if (planCard != null && planCard.getId() == 2) {
                            String subDueDate = planCard.getOrder_end_time();
                            if (subDueDate != null && !StringUtils2.isBlank(subDueDate)) {//有效期
                                // Only the text before the first space is shown. A value holding a
                                // date and a time therefore shows just the date part.
                                String[] dueDates = subDueDate.split(" ");
                                binding.tvGoldExpiry.setText("有效期至" + dueDates[0]);
                                binding.tvGoldExpiry.setVisibility(View.VISIBLE);
                                binding.btGoldBuy.setText("续费");
                                binding.btGoldBuy.setTextColor(buyTextColor);
                            } else {
                                binding.btGoldBuy.setText("充值");
                                // INVISIBLE rather than GONE keeps the expiry line's space, so
                                // both button states keep the same layout.
                                binding.tvGoldExpiry.setVisibility(View.INVISIBLE);
                            }
                            binding.btGoldBuy.setOnClickListener(this);
                            binding.tvGoldDetail.setOnClickListener(this);
                            binding.tvGoldTitle.setText("黄金月卡");
                            // Built from the card's price and total gold, so the text shows the
                            // price in yuan and the gold given for it.
                            binding.tvGoldInfo.setText("充值" + planCard.getPlan_price() + "元送" + planCard.getTotal_gold() + "学金币");
                            binding.goldLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.goldLayout.setVisibility(View.GONE);
                        }
                    }
                    if (i == 0) {//普通月卡是第一个
                        if (planCard != null && planCard.getId() == 1) {
                            String subDueDate = planCard.getOrder_end_time();
                            if (subDueDate != null && !StringUtils2.isBlank(subDueDate)) {
                                String[] dueDates = subDueDate.split(" ");

                                binding.tvSilverExpiry.setText("有效期至" + dueDates[0]);
                                binding.tvSilverExpiry.setVisibility(View.VISIBLE);
                                binding.btSilverBuy.setText("续费");
                                binding.btSilverBuy.setTextColor(buyTextColor);
                            } else {
                                binding.btSilverBuy.setText("充值");
                                binding.tvSilverExpiry.setVisibility(View.INVISIBLE);
                            }
                            binding.tvSilverTitle.setText("普通月卡");
                            binding.tvSilverInfo.setText("充值" + planCard.getPlan_price() + "元送" + planCard.getTotal_gold() + "学金币");
                            binding.btSilverBuy.setOnClickListener(this);
                            binding.tvSilverDetail.setOnClickListener(this);
                            binding.silverLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.silverLayout.setVisibility(View.GONE);
                        }
                    }
                }
                // The error layout is hidden once the list is non-empty, even if both cards were
                // hidden by the id checks.
                binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            } else {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        } else {
            binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void onClick(View v) {
        // Buy buttons pass the list index: 0 for silver and 1 for gold. Detail links pass the plan
        // ids 1 and 2 that bindPlanCards checks.
        switch (v.getId()) {
            case R.id.bt_silver_buy:
                showPayDialog(0);
                break;
            case R.id.bt_gold_buy:
                showPayDialog(1);
                break;
            case R.id.tv_silver_detail:
                openDetailPage(1);
                break;
            case R.id.tv_gold_detail:
                openDetailPage(2);
                break;
        }
    }

    private void showPayDialog(int position) {
        HashMap<String, String> params = buildOrderParams(position);
        // buildOrderParams returns null until a plan list has loaded, so no dialog opens before
        // that.
        if (params != null && params.size() > 0) {
            // The fields are recorded before the dialog opens so that a later success event can
            // test canPlanPay.
            recordPayParams(params);
            final QuickPayDialog quickPayDialog = new QuickPayDialog(this, true);
            quickPayDialog.setCancelable(true);
            quickPayDialog.setCanceledOnTouchOutside(true);
            //选择支付方式
            quickPayDialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
                @Override
                public void onQuickOptionClick(View v) {
                    // No PayInfo is passed here; handlePayClick uses only the order map.
                    handlePayClick(v, null, params);
                }
            });
            quickPayDialog.show();
        }
    }

    /**
     * 处理支付
     *
     * @param v
     */
    protected void handlePayClick(View v, PayInfo payInfo, HashMap<String, String> orderParams) {
        switch (v.getId()) {
            case R.id.rl_payment_h:
                if (orderParams != null) {
                    // Before creating the order, the Huawei branch writes false to the is_recharge
                    // preference.
                    SharedPrefUtils.putBoolean(this, "is_recharge", "is_recharge", false);
                    HuaWeiPayModel payModel = new HuaWeiPayModel(this, ApiUrls.hwpayStudyPlanUrl, apiClient);
                    payModel.getCreatePayOrder(orderParams);
                } else {
                    ToastUtil.showBlueToast("获取订单失败!");
                }
                break;
            case R.id.rl_payment_w:
                MessageTracker.reportEvent("bkt_purchaseimmediately_confirmthewindow_wechatpayment_click");
                MessageTracker.reportEvent("bkt_purchaseimmediately_confirmthewindow_confirmpaymentbutton_click");
                // With a null map this branch does nothing, while the Huawei and Alipay branches
                // show a toast.
                if (orderParams != null) {
                    WXPayHelper wxPayHelper = WXPayHelper.getInstance(this);
                    wxPayHelper.getWxOrederToPay(orderParams);
                }
                break;
            case R.id.rl_payment_z:
                MessageTracker.reportEvent("bkt_purchaseimmediately_confirmthewindow_alipay_click");
                MessageTracker.reportEvent("bkt_purchaseimmediately_confirmthewindow_confirmpaymentbutton_click");
                if (orderParams != null) {
                    // The activity is passed in as the AliPayModelListener, so the result goes to
                    // aliPayDeliverTo.
                    new CommonWebViewAliPayModel(this, orderParams, this).getCreatePayOrder(orderParams);
                } else {
                    ToastUtil.showBlueToast("获取订单失败!");
                }
                break;
        }
    }

    /**
     * position indexes planCards directly and must be a valid index for the loaded list.
     */
    private HashMap<String, String> buildOrderParams(int position) {
        HashMap<String, String> params = new HashMap<>();
        if (planCards != null && planCards.size() > 0) {
            StudyPlanCardBean.StudyPlanCard planCard = planCards.get(position);
            // Every value is turned into a string. payType is fixed at "5", which is the value
            // recordPayParams checks.
            params.put("baseOrderId", String.valueOf(planCard.getOrder_id()));
            params.put("studyPlanId", String.valueOf(planCard.getId()));
            params.put("gmoney", String.valueOf(planCard.getGive_gold()));
            params.put("unitType", "1");
            params.put("payType", "5");
            params.put("isTest", "1");
            params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
            params.put("wecharCallback", "/api/wxpay/pay_study_plan");
            params.put("aliCallback", "/api/payment/alipay/pay");
            params.put("hwCallback", "/api/hwpay/study_plan");
            return params;
        } else {
            return null;
        }
    }

    /**
     * 跳转方案详情页
     *
     * @param type 套餐类型：1 普通月卡  2 黄金月卡
     */
    private void openDetailPage(int type) {
        int uid = BaseApplication.getInstance().getUserId();
        // For example, uid 42 and type 2 give the goldStudyPlanPageUrl base followed by
        // "?spitem_id=1&appKey=TQ&uid=42&id=2".
        String url = ApiUrls.goldStudyPlanPageUrl + "?spitem_id=1&appKey=TQ&uid=" + uid + "&id=" + type;
        CommonWebViewActivity.start(activity, "", "", url);
    }

    private void recordPayParams(HashMap<String, String> params) {
        if (params.containsKey("payType")) {
            payType = params.get("payType").toString();
        }
        if (params.containsKey("gmoney")) {
            giveGold = params.get("gmoney").toString();
        }
        // canPlanPay is set only when payType is "5" and gmoney is not blank. Once set, it stays
        // true for the life of the activity.
        if (!StringUtils2.isBlank(payType) && "5".equals(payType) && !StringUtils2.isBlank(giveGold)) {
            canPlanPay = true;
        }
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name. The dialog
     * shows giveGold, the gold amount from the last order map built.
     */
    public void onEventMainThread(PlancePaySuccessEvent event) {
        if (event != null && canPlanPay) {
            PlanceSuccesDialog planceSuccesDialog = new PlanceSuccesDialog(activity, giveGold, new PlanceSuccesDialog.PlanceSucessListener() {
                @Override
                public void onPlanceSucessListener() {
                    sendRechargeClosed();
                }
            });
            if (planceSuccesDialog != null && !planceSuccesDialog.isShowing()) {
                planceSuccesDialog.show();
            } else {
                planceSuccesDialog.dismiss();
            }
        }
    }

    @Override
    protected int getActivityName() {
        return R.layout.activity_study_plan;
    }

    @Override
    public void aliPayDeliverTo(int payWay, String order) {
    }
}
