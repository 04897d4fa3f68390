/*
 * Runs an HMS in-app payment for a given PayReq and passes the outcome to the rest of the app.
 * There are two entry points. onPay sends the request through the HMSAgent pay helper and maps its
 * return code to success, cancel or failure handling. getCreatedOrder goes through a connected
 * HuaweiApiClient and, on a zero status, opens the payment screen with a request code so the
 * result returns to the Activity. On success the class sends broadcasts and EventBus events so
 * balance, video, exam-point and web pages refresh, and for group purchases it logs an analytics
 * event and looks up the order to open the success page.
 */
package com.cybevel.cloudinstitute.model.HuaWeiPayModel;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.event.CloseExamePonitBuyPageEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.GoodsPaySuccedEvent;
import com.cybevel.cloudinstitute.event.MarrowPaySuccessEvent;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.event.WxGroupPayEvnet;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class HuaWeiPayUtils {
    private Activity mActivity;
    private String TAG = "HuaWeiPayUtils";
    private HuaweiApiClient mClient;
    private PayReq mPayReq;
    /**
     * Request code given to startResolutionForResult; the payment screen's result reaches the
     * Activity's onActivityResult with this value, so the Activity has to check for it there.
     */
    private final int REQ_CODE_PAY = 4001;

    public HuaWeiPayUtils(Activity activity, HuaweiApiClient huaweiApiClient, PayReq payReq) {
        this.mActivity = activity;
        this.mClient = huaweiApiClient;
        this.mPayReq = payReq;
    }

    /**
     * Goes through the HMSAgent helper rather than mClient, so this path neither checks nor opens
     * the client connection.
     */
    public void onPay() {
        // 申请支付请求
        HMSAgent.Pay.pay(mPayReq, new PayHandler() {
            @Override
            public void onResult(int retCode, PayResultInfo payInfo) {
                // Both conditions are required: a zero code with null payInfo falls into the
                // failure branch below.
                if (retCode == 0 && payInfo != null) {
                    //支付成功
                    ToastUtil.showSuccessToast(mActivity, "支付成功");
                    onHyPaySuccess();
                } else {// 支付失败
                    // These three codes return silently, with no toast, no broadcast and no call
                    // to onHyPayFailure.
                    if (retCode == -1005 || retCode == 30002 || retCode == 30005) {
                        // 这些错误码不作处理

                    } else if (30000 == retCode) {//用户取消
                        ToastUtil.showFailToast(mActivity, "支付取消");
                        onHyPayFailure();
                        Log.i(TAG, "支付失败：用户取消" + retCode);
                    } else {
                        //其它错误码
                        ToastUtil.showFailToast(mActivity, "支付失败");
                        // Only this catch-all branch broadcasts the recharge failure; a cancel
                        // shows its toast and calls onHyPayFailure without it.
                        sendRechargeFailure();
                        onHyPayFailure();
                        Logger.logError("支付失败pay: onResult: pay fail=" + retCode);
                    }
                }
            }
        });
    }


    /**
     * 通过HuaweiApiClient调用华为支付接口进行验证
     */
    public void getCreatedOrder() {
        //mClient未连接时先连接，本次不发起支付
        if (!mClient.isConnected()) {
            // Nothing is queued after connecting: the caller must call getCreatedOrder again once
            // the client is connected, or the payment never starts.
            Log.i(TAG, "支付失败，原因：HuaweiApiClient未连接");
            mClient.connect(mActivity);
            return;
        }
        // 调用接口，验证
        HuaweiPay.HuaweiPayApi.pay(mClient, mPayReq).setResultCallback(
                // 定义回调方法
                new PayResultCallback(REQ_CODE_PAY));
    }

    // 定义回调方法
    private class PayResultCallback implements ResultCallback<PayResult> {
        // 请求码
        private int requestCode;

        // 构造器
        public PayResultCallback(int requestCode) {
            this.requestCode = requestCode;
        }

        // 回调方法
        @Override
        public void onResult(PayResult result) {
            // 获取支付结果
            Status status = result.getStatus();
            // 判断结果是否成功
            if (status.getStatusCode() == 0) {
                // A zero status means the request passed, not that money moved;
                // startResolutionForResult opens the payment UI and the final outcome comes back
                // through onActivityResult with requestCode.
                try {
                    // 支付验证成功，启动支付界面
                    status.startResolutionForResult(mActivity, requestCode);
                } catch (IntentSender.SendIntentException exp) {
                    // When the intent cannot be sent only a log line is written, so the user sees
                    // no message.
                    Log.e(TAG, "启动支付失败" + exp.getMessage());
                }
            } else {
                // Any nonzero status ends here without launching the payment UI or calling the
                // failure hook.
                ToastUtil.showCustomToast(mActivity, "华为钱包验证失败");
                // 支付验证失败，记录状态码
                Log.i(TAG, "支付失败，原因 :" + status.getStatusCode());
            }
        }
    }

    /**
     * 支付成功的回调：发送更新广播和事件，团购时记录统计并查询订单，支付完成则进入成功页面
     */
    protected void
    onHyPaySuccess() {
        // The close, gold and VIP refresh steps run on every success before the group-buy check,
        // so single purchases refresh the same pages.
        sendCloseGold();
        sendUpdataGold();
        sendUpVipdata();
        String groupName = SharedPrefUtils.getString(mActivity, "group_name", "group_name", "");
        // Both values come from shared preferences; with nothing stored, isGroupBuy is false and
        // only the refresh broadcasts above happen.
        boolean isGroupBuy = SharedPrefUtils.getBoolean(mActivity, "isGroupBuy", "isGroupBuy", false);
        if (isGroupBuy) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "团购");
            map.put("payType", "微信");
            map.put("category", SpUtil.getString(mActivity, "seletecd_category"));
            map.put("GroupPurchase", groupName);
            MobclickAgent.onEvent(mActivity, "action_sucePurchase_examiPoint", map);
            // The order lookup, and with it the move to the success page, happens only for group
            // purchases.
            getUserOrder();
        }
    }

    private void getUserOrder() {
        String order_id = SharedPrefUtils.getString(mActivity, "order_id", "order_id");
        // is_handouts is read from the same preference file as order_id and later passed on as
        // text, so a stored 1 becomes "1" in the bundle.
        int is_handouts = SharedPrefUtils.getInt(mActivity, "order_id", "is_handouts");
        String group_name = SharedPrefUtils.getString(mActivity, "group_name", "group_name");
        UserOrderModel orderModel = new UserOrderModel(order_id);
        orderModel.setOnRestOrder(new UserOrderModel.OnRestOrder() {

            @Override
            public void onRestOrder(OrderData orderData) {
                // The success page opens only when the response code is 1 and the order's pay
                // status is 1; any other response, including null, leaves the user on the current
                // screen with no message.
                if (orderData != null && orderData.getCode() == 1) {
                    if (orderData.getOrder().getPay_status() == 1) {
                        Intent intent = new Intent(mActivity, PaymentSuecssltActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("is_handouts", String.valueOf(is_handouts));
                        bundle.putString("orderId", order_id);
                        bundle.putString("group_name", group_name);
                        bundle.putSerializable("orderData", orderData.getOrder());
                        intent.putExtras(bundle);
                        mActivity.startActivity(intent);
                        // Finishing the paying Activity keeps the back button on the success page
                        // from returning to it.
                        mActivity.finish();
                    }
                }
            }
        });
    }

    /**
     * Empty here; called on user cancel and on the catch-all failure codes, but not on the ignored
     * codes.
     */
    protected void onHyPayFailure(){

    }
    /**
     * 发送支付成功的广播和事件，更新余额等相关页面
     */
    private void sendUpVipdata() {
        // Each refresh signal is sent as a plain broadcast or an EventBus post, so only receivers
        // and subscribers registered at this moment react.
        Intent intent = new Intent(" UPDATA_BLANCE");
        mActivity.sendBroadcast(intent);
        EventBus.getDefault().post(new WxGroupPayEvnet());
        Intent videoupdataDataintent = new Intent("UPDATA_VIDEO_BLANCE");
        mActivity.sendBroadcast(videoupdataDataintent);
        Intent homeUpdataintent = new Intent("CHANGE_GOLD");
        mActivity.sendBroadcast(homeUpdataintent);
        Intent myphbookbroadcast = new Intent(" UPDATA_BUYBOOKS");
        mActivity.sendBroadcast(myphbookbroadcast);
        //通知H5页面支付成功
        Intent updataWebViewPayIntent = new Intent("UPDATA_WEBVIEW_PAY");
        mActivity.sendBroadcast(updataWebViewPayIntent);
        EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
        ExamPointEven examPointEven = new ExamPointEven();
        examPointEven.setRefresh(true);
        EventBus.getDefault().post(examPointEven);
        Intent usrIntent = new Intent("UPDATA_EXAMPOINT_INDEX");
        mActivity.sendBroadcast(usrIntent);
        Intent webpayintent = new Intent("UPDATA_WEBVIEW_PAY");
        mActivity.sendBroadcast(webpayintent);
        EventBus.getDefault().post(new PlancePaySuccessEvent());
        EventBus.getDefault().post(new GoodsPaySuccedEvent());
        EventBus.getDefault().post(new AnyEventType(6000));
        //通知考点购买页面关闭
        EventBus.getDefault().post(new CloseExamePonitBuyPageEvent());
        //测试项支付成功后刷新页面
        int TestItemsId = SpUtil.getInt(mActivity, "HuweiPay_TestItemsId", -1);
        // -1 is the default when no test item id is stored, and then no event is sent; a stored id
        // such as 12 is posted as testItemId 12.
        if(TestItemsId != -1){
            MarrowPaySuccessEvent marrowPaySuccessEvent = new MarrowPaySuccessEvent();
            marrowPaySuccessEvent.testItemId = TestItemsId;
            EventBus.getDefault().post(marrowPaySuccessEvent);
        }
    }

    /**
     * 支付失败广播
     */
    private void sendRechargeFailure() {
        // Sent only from the catch-all failure branch of onPay.
        Intent rechargeFailure = new Intent(" RECHARGE_FAILURE");
        mActivity.sendBroadcast(rechargeFailure);
    }

    /**
     * 关闭页面
     */
    private void sendCloseGold() {
        // Sent first on success, ahead of the balance updates.
        Intent intent = new Intent("RECHARGEGOLD_COLSE");
        mActivity.sendBroadcast(intent);
    }

    /**
     * 跟新电子金币
     */
    protected void sendUpdataGold() {
        // Two separate actions are sent, one for the general gold display and one for the video
        // page balance.
        Intent intent = new Intent("UPDATA_GOLD");
        mActivity.sendBroadcast(intent);
        //视频页面更新电子币
        Intent intentvideogold = new Intent("CHANGE_GOLD_VIDEOBALANCE");
        mActivity.sendBroadcast(intentvideogold);
    }
}
