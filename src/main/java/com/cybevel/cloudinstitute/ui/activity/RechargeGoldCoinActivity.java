/*
 * Gold-coin recharge screen: a pull-to-refresh list with a header showing the user's balance, and
 * rows from the PageGold list drawn by RechargeGoldAdapter, which also receives the HMS client.
 * The base list activity drives each load through the overridden hooks. getRequestUrl and
 * getRequestParams build the request, parseResponse turns the JSON into BalanceGlod and updates
 * the header, checkResponse judges the result, and extractList supplies the rows. An HMS client
 * connects in onCreate, and on failure it goes through the resolution flow; HMS pay results come
 * back through onActivityResult under payRequestCode. Outcomes spread through app broadcasts and
 * EventBus events, and this screen also listens for its own close and failure broadcasts.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.hwid.HuaweiId;
import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.adapter.RechargeGoldAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.data.BalanceGlod;
import com.cybevel.cloudinstitute.data.PageGold;
import com.cybevel.cloudinstitute.data.PageGoldActivity;
import com.cybevel.cloudinstitute.event.UpdateRechargeEvent;
import com.cybevel.cloudinstitute.event.WebViewRefreshEvent;
import com.cybevel.cloudinstitute.util.analysis.CouponTracker;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.alipay.sdk.pay.demo.AliPayHandler;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 充值
 */
public class RechargeGoldCoinActivity extends BasePullToListViewActivity implements
        HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {

    private TitleBar titleBar10;
    /**
     * Built in onCreate before setAdapter, because the adapter is constructed with this client.
     */
    public HuaweiApiClient huaweiApiClient;
    /**
     * Set to true once an error resolution has started; while it is true, onConnectionFailed
     * returns at once.
     */
    public boolean isResolvingError = false;
    private LinearLayout headerLayout;
    private TextView goldCoinText;
    /**
     * 支付提交请求码
     */
    public final int payRequestCode = 4001;

    /**
     * Handles the two actions this class sends itself: the close action finishes the screen, and
     * the failure action puts the empty layout into error type 9. Each action string must match
     * its sender character for character, including the leading space in the failure action.
     */
    private final BroadcastReceiver rechargeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("RECHARGEGOLD_COLSE")) {
                finish();
            } else if (action.equals(" RECHARGE_FAILURE")) {
                emptyLayout.setErrorType(9);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first in onCreate so that broadcasts sent during this screen's life reach it;
        // onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter("RECHARGEGOLD_COLSE");
        intentFilter.addAction(" RECHARGE_FAILURE");
        registerReceiver(rechargeReceiver, intentFilter);
        EventBus.getDefault().register(this);
        // The client must exist before setAdapter below, which passes it to RechargeGoldAdapter.
        initHuaweiApiClient();
        initTitleBar();
        initListeners();
        initHeaderView();
        setAdapter(new RechargeGoldAdapter(this, getItems(), R.layout.item_gold_coin, huaweiApiClient));
        // First load of the balance and rows through the base class.
        reload(false);
    }

    private void initHuaweiApiClient() {
        HuaweiIdSignInOptions authParams = new HuaweiIdSignInOptions.Builder(HuaweiIdSignInOptions.DEFAULT_SIGN_IN).build();
        huaweiApiClient = new HuaweiApiClient.Builder(this).addApi(HuaweiId.SIGN_IN_API, authParams).addScope(HuaweiId.HUAEWEIID_BASE_SCOPE)
                .addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        huaweiApiClient.connect(this);
    }

    private void initHeaderView() {
        // Inflated with no parent and added as a list header, so the balance scrolls with the
        // rows.
        headerLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_gold_coin_header, null, false);
        goldCoinText = (TextView) headerLayout.findViewById(R.id.tv_gold_icon);
        getListView().addHeaderView(headerLayout);
    }

    @Override
    public String getRequestUrl() {
        return ApiUrls.baseUrl + ApiUrls.goldActivityUrl;
    }

    @Override
    public Object parseResponse(String response) {
        return parseBalance(response);
    }

    @Override
    public List extractList(Object obj) {
        return getPageGoldList((BalanceGlod) obj);
    }

    @Override
    public boolean[] checkResponse(Object obj) {
        return checkBalanceResult((BalanceGlod) obj);
    }

    public List<PageGold> getPageGoldList(BalanceGlod balanceGlod) {
        PageGoldActivity pageGoldActivity = balanceGlod.getPageGoldActivity();
        // When the response carries no activity page, no row list is returned.
        if (pageGoldActivity == null) {
            return null;
        }
        return pageGoldActivity.getList();
    }

    public BalanceGlod parseBalance(String response) {
        Gson gson = GsonUtil.getGson();
        BalanceGlod balanceGlod = gson.fromJson(response, BalanceGlod.class);
        // Parsing also writes the balance into the header, so the header updates on every load
        // before checkResponse runs.
        showGoldCoin(balanceGlod);
        return balanceGlod;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap params = new HttpParamsMap();
        // Every load sends type 0 and the current user id.
        params.put("type", String.valueOf(0));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        return params;
    }

    public boolean[] checkBalanceResult(BalanceGlod balanceGlod) {
        boolean[] results = new boolean[2];
        // Index 0 is the success flag: true for a non-null result with code 1 or 20002, false
        // otherwise. Index 1 is always false.
        results[0] = balanceGlod != null && (balanceGlod.getCode() == 1
                || balanceGlod.getCode() == 20002);
        results[1] = false;
        return results;
    }

    private void initListeners() {
        titleBar10.setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
            @Override
            public void onClick() {
                //打点
                CouponTracker.reportEvent("bkt_personaihomepage_rechargehelp_click");
                // Opens the contact page, with this query flag appended to its URL, when the title
                // bar's right button is tapped.
                String url = ApiUrls.userConnectUsUrl + "?isShareYidian=0";
                ContactUsActivity.start(mContext, "", "联系我们", url, true);
            }
        });
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                // A retry from the empty layout shows the loading state first, then refreshes the
                // list.
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                autoRefresh();
            }
        });
    }

    private void initTitleBar() {
        titleBar10 = getTitleBar();
        titleBar10.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar10.setTitle("充值学金币");
        titleBar10.setRight("充值帮助");
        titleBar10.setRightColor(R.color.black);
        titleBar10.getRightTitleTextView().setTextSize(16.0F);
        // Scroll loading is turned off, so each load fills the list in one request.
        getRefreshListView().setScrollLoadEnabled(false);
        getListView().setDividerHeight(1);
    }

    /**
     * 监听充值更新event
     */
    public void onEventMainThread(UpdateRechargeEvent rechargeEvent) {
        if (rechargeEvent != null) {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
            autoRefresh();
        }
    }

    /**
     * 充值成功,刷新数据
     */
    private void refreshAfterPay(String outTradeNo) {
        // Sends CHANGE_GOLD first, then the two update broadcasts; outTradeNo is not read.
        updateRefreshTime();
        // 发送刷新广播
        sendUpdateBroadcasts();
    }

    /**
     * 发送金币变化广播
     */
    protected void updateRefreshTime() {
        sendBroadcast(new Intent("CHANGE_GOLD"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for analytics, paired with the end call in onPause.
        MobclickAgent.onPageStart("充值页面");
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("充值页面");
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroy() {
        // The wait dialog is hidden before super.onDestroy tears the activity down.
        hideWaitDialog();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Posted after this activity unregisters, to notify other subscribers that the recharge
        // screen is closing.
        EventBus.getDefault().post(new WebViewRefreshEvent());
        // Matches the registration in onCreate.
        unregisterReceiver(rechargeReceiver);
    }

    public void showGoldCoin(BalanceGlod balanceGlod) {
        // The header shows the balance through String.valueOf.
        goldCoinText.setText(String.valueOf(balanceGlod.getUserGold()));
    }


    @Override
    public void onConnected() {
        Log.i(TAG, "HuaweiApiClient 连接成功");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.i(TAG, "HuaweiApiClient 连接断开");

        //如何重新连接
        if (!isFinishing()) {
            huaweiApiClient.connect(this);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.i(TAG, "HuaweiApiClient连接失败，错误码：" + result.getErrorCode());

        // Once a resolution is under way, later failures are ignored so that only one resolution
        // dialog is started.
        if (isResolvingError) {
            return;
        }
        //错误可以解决
        if (HuaweiApiAvailability.getInstance().isUserResolvableError(result.getErrorCode())) {
            Log.e("hmssdk", "onConnectionFailed");
            isResolvingError = true;

            final int errorCode = result.getErrorCode();
            // The resolution is posted to the main looper so it starts on the UI thread. Its
            // result comes back to onActivityResult with request code 1000.
            Handler handler = new Handler(getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    HuaweiApiAvailability.getInstance().resolveError(RechargeGoldCoinActivity.this, errorCode, 1000);

                }
            });
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 华为连接错误的解决结果
        if (requestCode == 1000) {
            //RESULT_OK = -1
            if (resultCode == RESULT_OK) {
                //接受返回码
                int retCode = data.getIntExtra("intent.extra.RESULT", 0);
                // The return code comes from the "intent.extra.RESULT" extra, with 0 as the
                // default. Only 0 leads to a reconnect; the other codes are only logged.
                if (retCode == 0) {//0 错误可以成功解决
                    Log.i(TAG, "错误成功解决");
                    // The client connects only if it is neither connecting nor already connected.
                    if (!huaweiApiClient.isConnecting() && !huaweiApiClient.isConnected()) {
                        huaweiApiClient.connect(this);
                    }
                } else if (retCode == 13) {//用户取消操作
                    Log.i(TAG, "解决错误过程被用户取消");
                } else if (retCode == 8) {//出现内部错误 重试可以解决
                    Log.i(TAG, "发生内部错误，重试可以解决");
                } else {//其他返回码
                    Log.i(TAG, "未知返回码");
                }
            } else {
                Log.i(TAG, "调用解决方案发生错误");
            }

        } else if (requestCode == payRequestCode) {// 华为支付的
            // RESULT_OK only means the pay screen returned a result; the return code inside
            // decides the outcome.
            if (resultCode == RESULT_OK) {
                PayResultInfo payResultInfo = HuaweiPay.HuaweiPayApi.getPayResultInfoFromIntent(data);
                if (payResultInfo != null) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    // 0 means success and 30000 a user cancel. Any other code is a failure, which
                    // also sends the failure broadcast.
                    if (payResultInfo.getReturnCode() == 0) {
                        Log.i(TAG, "支付/订阅成功");
                        ToastUtil.showSuccessToast(mContext, "支付成功");
                        // Success sends the close broadcast, which this activity's own receiver
                        // turns into finish(), plus the two update broadcasts.
                        onRechargeSuccess();
                    } else if (30000 == payResultInfo.getReturnCode()) {
                        ToastUtil.showFailToast(RechargeGoldCoinActivity.this, "支付取消");
                        onPayFinished();
                        Log.i(TAG, "支付失败：用户取消" + payResultInfo.getErrMsg());
                    } else {
                        ToastUtil.showFailToast(RechargeGoldCoinActivity.this, "支付失败");
                        // The failure broadcast reaches the receiver above, which puts the empty
                        // layout into error type 9.
                        sendRechargeFailureBroadcast();
                        onPayFinished();
                        Log.i(TAG, "支付失败：" + payResultInfo.getErrMsg() + "--payResultInfo.getReturnCode()=" + payResultInfo.getReturnCode());
                    }
                }
            } else {
                // CP可以处理用户不登录事件 resultCode为0
                Log.i(TAG, "resultCode为0, 用户未登录 CP可以处理用户不登录事件");
            }
        }
    }

    /**
     * Close first, then update; both are plain broadcasts, so receivers get them asynchronously.
     */
    protected void onRechargeSuccess() {
        sendRechargeCloseBroadcast();
        sendUpdateBroadcasts();
    }

    /**
     * Callback for Alipay results. Success sends the balance broadcasts and closes the screen,
     * checking only shows a toast, and failure sets error type 9 on the empty layout.
     */
    AliPayHandler payCallback = new AliPayHandler() {
        @Override
        protected void onSuccess(String outTradeNo) {
            ToastUtil.showSuccessToast(mContext, "支付成功");
            //刷新数据
            refreshAfterPay(outTradeNo);
            // finish() runs only after the refresh broadcasts have been sent.
            finish();
        }

        @Override
        protected void onChecking(String checkingInfo) {
            ToastUtil.showBlueToast("支付确认中");
        }

        @Override
        protected void onFail(String failReason) {
            emptyLayout.setErrorType(9);
            ToastUtil.showFailToast(mContext, "支付失败");
        }

    };

    private void sendRechargeFailureBroadcast() {
        // The action string matches the receiver's filter, leading space included.
        sendBroadcast(new Intent(" RECHARGE_FAILURE"));
    }

    private void sendRechargeCloseBroadcast() {
        sendBroadcast(new Intent("RECHARGEGOLD_COLSE"));
    }

    /**
     * 支付完成没成功时,子类可根据需要重写该方法
     */
    protected void onPayFinished() {
    }

    /**
     * 发送广播,刷新数据
     */
    protected void sendUpdateBroadcasts() {
        // Two update actions, sent one after the other.
        sendBroadcast(new Intent("UPDATA_GOLD"));
        sendBroadcast(new Intent("CHANGE_GOLD_VIDEOBALANCE"));
    }

}
