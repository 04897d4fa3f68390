/*
 * Receives the WeChat client's callback after a WeChat Pay request and turns the result into
 * app-wide notifications. onCreate and onNewIntent both hand the incoming intent to the WeChat
 * API, which calls onResp, and only pay responses are acted on. On success it sends broadcasts and
 * EventBus events so other screens refresh balances and purchases. For group buys it also logs an
 * analytics event and registers an order check that opens the success screen. Failure and cancel
 * show a toast, and every pay response closes the activity.
 */
package com.cybevel.teacher.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.GoodsPaySuccedEvent;
import com.cybevel.cloudinstitute.event.GroupPayEvent;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.event.RefreshSmartLearningSettingEvevt;
import com.cybevel.cloudinstitute.event.WxGroupPayEvnet;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.teacher.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 微信客户端回调activity
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * This is created in onCreate and reused by onNewIntent.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Parses the launch intent, and if it carries a WeChat response, onResp is called with
        // this activity as handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so later getIntent calls see it, then it is parsed by the same
        // API instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        Logger.logWarn("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        // Responses of other types skip the switch and leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                // In the WeChat SDK, 0 means success, -1 a general error and -2 a user cancel,
                // which matches the toasts below.
                case 0:
                    //关闭充值金币界面
                    sendRechargeGoldCloseBroadcast();
                    ToastUtil.showSuccessToast(mContext, "支付成功");
                    //发送更新金币广播
                    sendGoldUpdateBroadcast();
                    sendBalanceBroadcasts();
                    EventBus.getDefault().post(new GroupPayEvent());
                    EventBus.getDefault().post(new PlancePaySuccessEvent());
                    EventBus.getDefault().post(new GoodsPaySuccedEvent());
                    EventBus.getDefault().post(new GroupPayEvent());
                    EventBus.getDefault().post(new RefreshSmartLearningSettingEvevt());
                    ExamPointEven examPointEven = new ExamPointEven();
                    examPointEven.setRefresh(true);
                    EventBus.getDefault().post(examPointEven);
                    // The group name falls back to an empty string and is used only in the
                    // analytics map.
                    String group_name = SharedPrefUtils.getString(this, "group_name", "group_name", "");
                    // The isGroupBuy flag is false when absent. It decides whether analytics are
                    // logged and the order is checked before the success screen opens.
                    if (SharedPrefUtils.getBoolean(mContext, "isGroupBuy", "isGroupBuy", false)) {
                        HashMap<String, String> purchase = new HashMap<>();
                        purchase.put("type", "团购");
                        purchase.put("payType", "微信");
                        purchase.put("category", SpUtil.getString(this, "seletecd_category"));
                        purchase.put("GroupPurchase", group_name);
                        MobclickAgent.onEvent(this, "action_sucePurchase_examiPoint", purchase);
                        //跳转到支付成功界面
                        navigateToPaymentSuccess();
                    }
                    break;
                case -1:
                    ToastUtil.showFailToast(this, "支付失败");
                    sendRechargeFailureBroadcast();
                    break;
                case -2:
                    ToastUtil.showFailToast(this, "支付取消");
                    break;
                default:
                    break;
            }
            // This runs for every pay response, including success, so the success screen can only
            // be started from the order callback.
            finish();
        }
    }

    /**
     * 订单确认已支付后跳转到支付成功界面
     */
    private void navigateToPaymentSuccess() {
        // The order id, handouts flag and group name are read here and copied into the success
        // screen's extras.
        String orderId = SharedPrefUtils.getString(mContext, "order_id", "order_id");
        int isHandouts = SharedPrefUtils.getInt(mContext, "order_id", "is_handouts");
        String groupName = SharedPrefUtils.getString(mContext, "group_name", "group_name");
        UserOrderModel userOrderModel = new UserOrderModel(orderId);
        userOrderModel.setOnRestOrder(new UserOrderModel.OnRestOrder() {
            @Override
            public void onRestOrder(OrderData orderData) {
                // The success screen opens only when the result is non-null with code 1 and the
                // order's pay status is 1. In any other case nothing happens.
                if (orderData != null && orderData.getCode() == 1 && orderData.getOrder().getPay_status() == 1) {
                    Intent intent = new Intent(mContext, PaymentSuecssltActivity.class);
                    Bundle bundle = new Bundle();
                    // The int flag travels as a string extra, so 1 becomes "1".
                    bundle.putString("is_handouts", String.valueOf(isHandouts));
                    bundle.putString("orderId", orderId);
                    bundle.putString("group_name", groupName);
                    bundle.putSerializable("orderData", orderData.getOrder());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void sendBalanceBroadcasts() { //更新余额
        sendBroadcast(new Intent("UPDATA_VIDEO_BLANCE"));
        // is_recharge defaults to true, so with no stored value the balance path is taken instead
        // of the gold-change broadcast.
        if (SharedPrefUtils.getBoolean(this, "is_recharge", "is_recharge", true)) {
            sendBroadcast(new Intent(" UPDATA_BLANCE"));
            EventBus.getDefault().post(new WxGroupPayEvnet());
        } else {
            sendBroadcast(new Intent("CHANGE_GOLD"));
        }
        // These broadcasts and the exam refresh event go out whatever the recharge flag is.
        sendBroadcast(new Intent(" UPDATA_BUYBOOKS"));
        sendBroadcast(new Intent("UPDATA_WEBVIEW_PAY"));
        EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
    }

    private void sendRechargeFailureBroadcast() {//微信充值失败
        sendBroadcast(new Intent(" RECHARGE_FAILURE"));
    }

    private void sendRechargeGoldCloseBroadcast() {//微信充值成功，充值金币界面关闭
        sendBroadcast(new Intent("RECHARGEGOLD_COLSE"));
    }

    //更新金币数目
    protected void sendGoldUpdateBroadcast() {
        sendBroadcast(new Intent("UPDATA_GOLD"));
    }

}
