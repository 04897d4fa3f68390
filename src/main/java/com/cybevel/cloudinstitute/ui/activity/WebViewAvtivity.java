/*
 * Shows a web page in a WebView and runs a group-buy VIP purchase started from that page. The page
 * calls back through the JavaScript bridge, which reaches onPay. onPay opens a payment dialog. The
 * Alipay option goes through requestCreatePayOrder, setOrderInfo and startAliPay. The WeChat
 * option goes through requestWxPay, handleWxOrder and startWxPay. Alipay results are posted back
 * to the server, and a confirmed payback leads to an order status check that opens the success
 * screen. The order responses fill the shared fields orderId and isHandouts, so they must arrive
 * before payback, the status check or address selection read them.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.pay.demo.AliPayHandler;
import com.alipay.sdk.pay.demo.AliPayUtils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.callback.PayCallback;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.wxapi.WxOrderBean;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DateUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.util.AlipayEnableChecker;
import com.cybevel.cloudinstitute.util.statusbar.MiuiUtils;
import com.cybevel.cloudinstitute.util.statusbar.StatusBarUtils;
import com.cybevel.cloudinstitute.util.statusbar.FlymeUtils;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.cybevel.cloudinstitute.wxapi.PayConfig;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper2;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Implements PayCallback so the JavaScriptinterface built in initViews can hand page actions to
 * this activity; only onPay does any work.
 */
public class WebViewAvtivity extends BaseActivity implements PayCallback{
    private TextView titleView;
    private String url;
    private WebView webView;
    private ImageView backButton;
    private RelativeLayout titleLayout;
    /**
     * Set by onPay from the page's id and read later by requestWxPay, so the WeChat order always
     * uses the most recent onPay id.
     */
    private int groupBuyingId;
    private int categoryId;
    /**
     * Null until setOrderInfo (Alipay) or handleWxOrder (WeChat) stores the server's order id; the
     * payback, the status query, the saved preferences and address selection all send this value.
     */
    private String orderId;
    private PayConfig payConfig;
    private QuickPayDialog payDialog;
    /**
     * price and subject are filled by setOrderInfo and are only written to the log in startAliPay.
     */
    private float price;
    private int groupType;
    private String subject;
    private int userId;
    /**
     * Local IP read in onCreate and sent with the WeChat order request; String.valueOf turns a
     * null IP into the text "null" rather than failing.
     */
    private String spbillCreateIp;
    /**
     * A value of 1 marks an order that includes handouts, which makes checkHandoutsAddress open
     * address selection; either order response sets it.
     */
    private int isHandouts;
    /**
     * Registered in onCreate and unregistered in onDestroy, so broadcasts are received only while
     * the activity exists.
     */
    private final BroadcastReceiver payStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The registered filter already allows only this action; the check repeats it before
            // acting.
            if (intent.getAction().equals("UPDATA_WEBVIEW_PAY")) {
                Logger.logInfo("WebViewAvtivity", "JeaCommon.INTENT_ACTION_UPDATA_WEBVIEW_PAY");
                // This leads to address selection only when the last order had isHandouts equal to
                // 1.
                checkHandoutsAddress();
            }
        }
    };

    private void setPayConfig(PayConfig payConfig) {
        this.payConfig = payConfig;
    }

    /**
     * Posts the Alipay outcome to the server. A reply code of 1 goes on to checkOrderStatus, and
     * any other code shows a failure toast. A network error is only logged, so the user sees
     * nothing in that case.
     */
    private void requestPayBack(HashMap<String, String> map) {
        RequestQueue requsetQueue = BaseApplication.getRequestQueue();
        GsonRequest<Base> gsonRequest = new GsonRequest<Base>(Request.Method.POST, "http://app.example/api/recharge/payback", Base.class,
                 map, new Response.Listener<Base>() {
            @Override
            public void onResponse(Base paySucces) {
                if (paySucces.getCode() == 1) {
                    Logger.logInfo(TAG, "onResponse----payCall---OK");
                    checkOrderStatus();
                } else {
                    ToastUtil.showSignToast(mContext, false, "支付失败!", null, null, null);
                    Logger.logInfo(TAG, "onResponse------payCall--BAD");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.logInfo(TAG, "onErrorResponse" + error.toString());
            }
        });
        gsonRequest.setRetryPolicy(new RequestRetryPolicy());
        requsetQueue.add(gsonRequest);
    }

    private void initViews() {
        // title
        titleView = (TextView) findViewById(R.id.tv_title);
        // A missing or empty "titleName" extra falls back to the default title text.
        String titleName = getIntent().getStringExtra("titleName");
        if (TextUtils.isEmpty(titleName)) {
            titleName = "VIP特权说明";
        }
        titleView.setText(titleName);
        titleView.setTextColor(getResources().getColor(R.color.black));
        titleLayout = (RelativeLayout) findViewById(R.id.tab1_main_anchor);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        webView = (WebView) findViewById(R.id.wv_statements);
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setImageResource(R.drawable.icon_btn_back1);
        backButton.setOnClickListener(this);

        // onResume runs right after onCreate and loads the introduce page, so this first load of
        // the "URL" extra is replaced almost at once.
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page reaches this activity through the name "android". The bridge gets this activity
        // as the PayCallback, which is how page buttons end up in onPay.
        webView.addJavascriptInterface(new JavaScriptinterface(this, this), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if ("app.example".equals(uri.getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        Logger.logInfo(TAG, "no activity for " + url);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }
        });

    }

    /**
     * 获取订单信息
     */
    private void requestCreatePayOrder(int groupId) {
        RequestQueue requsetQueue = BaseApplication.getRequestQueue();
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(userId));
        map.put("unitType", String.valueOf(1));
        map.put("groupBuyingId", String.valueOf(groupId));
        Logger.logInfo(TAG, "groupBuyingId=" + groupId);
        GsonRequest<BulkPurchasing> gsonRequest = new GsonRequest<BulkPurchasing>(
                Request.Method.POST, "http://app.example/api/aliopen/alipay/getCreatePayOrder", BulkPurchasing.class, map,
                new Response.Listener<BulkPurchasing>() {
                    @Override
                    public void onResponse(final BulkPurchasing bulk) {
                        if (bulk.getCode() == 1 && bulk.getGroupBuying() != null) {
                            Logger.logInfo(TAG, "getCreatePayOrder---onResponse----OK");
                            // The checker object is not kept. Its checkAlipayEnable override,
                            // built with the reply's aliStatus, is the only path from this reply
                            // to setOrderInfo.
                            new AlipayEnableChecker(mContext,
                                    bulk.getAliStatus()) {
                                @Override
                                public void checkAlipayEnable() {
                                    setOrderInfo(bulk);
                                }
                            };
                        } else {
                            Logger.logInfo(TAG, "getCreatePayOrder-----onResponse----BAD");
                            ToastUtil.showCustomToast(mContext, "获取订单失败!");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showCustomToast(mContext, "获取订单失败!");
                Logger.logInfo(TAG, "getCreatePayOrder----onErrorResponse" + volleyError.toString());
            }
        });
        gsonRequest.setRetryPolicy(new RequestRetryPolicy());
        requsetQueue.add(gsonRequest);
    }

    private void requestWxPay() {
        // The wait dialog appears before the request is queued. Both the success and the error
        // listener hide it, so it never stays open once a response or error arrives.
        _waitDialog = DialogHelper.getWaitDialog(this, "去微信付款...");
        _waitDialog.show();
        RequestQueue requsetQueue = BaseApplication.getRequestQueue();
        HashMap<String, String> map = new HashMap<>();
        // Uses the groupBuyingId field set by onPay; unlike the Alipay path, there is no check
        // that it is above 0.
        map.put("groupBuyingId", String.valueOf(groupBuyingId));
        map.put("uid", String.valueOf(userId));
        map.put("unitType", String.valueOf(1));
        map.put("spbillCreateIp", String.valueOf(spbillCreateIp));
        Logger.logInfo(TAG, "groupBuyingId=" + groupBuyingId);
        GsonRequest<WxOrderBean> gsonRequest = new GsonRequest<WxOrderBean>(
                Request.Method.POST, "http://app.example/api/wxpay/pay_group", WxOrderBean.class, map,
                new Response.Listener<WxOrderBean>() {
                    @Override
                    public void onResponse(WxOrderBean paySucces) {
                        hideWaitDialog();
                        if (paySucces.getCode() == 1) {
                            Logger.logInfo(TAG, "onResponse----OK");
                            handleWxOrder(paySucces);
                        } else {
                            Logger.logInfo(TAG, "onResponse----BAD");
                            ToastUtil.showCustomToast(mContext, "网络连接失败，请重试!");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideWaitDialog();
                Logger.logInfo(TAG, "onErrorResponse" + volleyError.toString());
                ToastUtil.showCustomToast(mContext, "获取信息失败,请检查网络!");
            }
        });
        gsonRequest.setRetryPolicy(new RequestRetryPolicy());
        requsetQueue.add(gsonRequest);
    }

    /**
     * Needs payConfig from handleWxOrder. It saves the group-buy flag, the order id, the handout
     * flag and the group name in shared preferences before doPay starts the WeChat flow.
     */
    private void startWxPay() {
        if (payConfig != null) {
            SharedPrefUtils.putBoolean(mContext, "isGroupBuy", "isGroupBuy", true);
            SharedPrefUtils.putString(mContext, "order_id", "order_id", orderId);
            // The handout flag is stored in the "order_id" preference group under the key
            // "is_handouts", next to the order id.
            SharedPrefUtils.putInt(mContext, "order_id", "is_handouts", isHandouts);
            SharedPrefUtils.putString(mContext, "group_name", "group_name", "购买VIP");
            WXPayHelper2 payHelper2 = new WXPayHelper2(this);
            payHelper2.doPay(payConfig);
        } else {
            ToastUtil.showCustomToast(mContext, "请检查网络，稍后重试！");
        }
    }

    /**
     * The dialog passes the tapped view. The Alipay row goes ahead only for a positive id. For
     * example, a page id of "abc" parses to 0 in onPay and gives the "order failed" toast here
     * instead of a request.
     */
    protected void onPaymentOptionSelected(View v, int groupId) {
        switch (v.getId()) {
            case com.cybevel.cloudinstitute.R.id.rl_payment_z:
                if (groupId > 0) {
                    requestCreatePayOrder(groupId);
                } else {
                    ToastUtil.showCustomToast(mContext, "获取订单失败!");
                }
                break;
            case com.cybevel.cloudinstitute.R.id.rl_payment_w:
                requestWxPay();
                break;
        }
    }

    // 支付宝支付
    private void startAliPay(BulkPurchasing bulk) {
        // The result comes back through aliPayHandler, not through a return value.
        AliPayUtils aliPayUtils = new AliPayUtils(this, aliPayHandler);
        Logger.logInfo(TAG, "orderId=" + orderId + "----subject=" + subject + "-----price=" + price);
        aliPayUtils.pay(bulk);
    }

    /**
     * Failure and success both post their result string to the server through sendAliPayResult;
     * the "checking" state only shows a toast and sends nothing.
     */
    AliPayHandler aliPayHandler = new AliPayHandler() {

        @Override
        protected void onFail(String string) {
            sendAliPayResult(string);
            ToastUtil.showCustomToast(mContext, "支付失败");
        }

        @Override
        protected void onChecking(String string) {
            ToastUtil.showCustomToast(mContext, "支付确认中");
        }

        @Override
        protected void onSuccess(String string) {
            ToastUtil.showCustomToast(mContext, "支付成功");
            sendAliPayResult(string);
        }
    };

    /**
     * Builds the payback form: the result status, the current time from DateUtils as payTime,
     * orderId as transaction_id, type "alipay", isCashBuy 1 and the user id. The log line always
     * prints -1 as the activity id.
     */
    protected void sendAliPayResult(String resultStatus) {
        String payTime = String.valueOf(DateUtils.getCurrentTimeNumber());
        HashMap<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);  //支付结果
        map.put("payTime", payTime); //支付时间
        map.put("transaction_id", orderId);  // 商户订单号
        map.put("type", "alipay");  // 充值方式
        map.put("isCashBuy", String.valueOf(1));
        map.put("uid", String.valueOf(userId));
        Logger.logInfo(TAG, "resultStatus=" + resultStatus + "------orderId="
                + orderId + "goldActivityId-----=" + String
                .valueOf(-1));
        requestPayBack(map);
    }

    /**
     * When the reply has no resultMap, nothing else happens: the wait dialog is already hidden and
     * no toast is shown.
     */
    protected void handleWxOrder(WxOrderBean paySucces) {
        // 存储数据
        PayConfig payConfig = paySucces.getResultMap();
        if (payConfig != null) {
            isHandouts = payConfig.getIsHandouts();
            // The order id and handout flag are stored before startWxPay, because startWxPay
            // writes them to preferences.
            orderId = payConfig.getOrderId();
            setPayConfig(payConfig);
            startWxPay();
        }
    }

    /**
     * Copies the order id and group fields from the reply before startAliPay runs, since the later
     * payback reads orderId from the field.
     */
    protected void setOrderInfo(BulkPurchasing bulk) {
        orderId = bulk.getOrderId();
        subject = bulk.getGroupBuying().getGroup_name();

        price = bulk.getGroupBuying().getSelling_price();
        groupType = bulk.getGroupBuying().getGroup_type();
        isHandouts = bulk.getGroupBuying().getIs_handouts();

        startAliPay(bulk);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's click handling runs first; here only the back button is handled, and it
        // closes the page.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter payIntentFilter = new IntentFilter("UPDATA_WEBVIEW_PAY");
        // Registered before the layout is set, so a broadcast can arrive as soon as creation
        // starts; it is unregistered in onDestroy.
        registerReceiver(payStatusReceiver, payIntentFilter);
        setContentView(R.layout.activity_webview);
        // Read once here for the first requests; onResume reads it again each time the page comes
        // back.
        userId = BaseApplication.getInstance().getUserId();
        url = getIntent().getStringExtra("URL");
        initViews();
        // The IP is read after initViews, so the first page load does not wait for it.
        spbillCreateIp = NetworkUtils2.getLocalIpAddress(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(payStatusReceiver);
    }

    @Override
    public void onPause() {
        // JPush is paused before super.onPause, and the Umeng page and session end after it.
        JPushInterface.onPause(mContext);
        super.onPause();
        MobclickAgent.onPageEnd("VIP购买页");
        MobclickAgent.onPause(mContext);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the introduce page with the current user and category. For example,
        // user 42 in category 3 gives the query "uid=42&category_id=3". Returning from a payment
        // screen therefore refreshes the page.
        userId = BaseApplication.getInstance().getUserId();
        categoryId = BaseApplication.getInstance().getCategoryId();
        String introduceUrl = "http://app.example/api/groupbuying/vip_introduce?uid=" + userId + "&category_id=" + categoryId;
        webView.loadUrl(introduceUrl);
        MobclickAgent.onPageStart("VIP购买页");
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected int setTranslucentColor() {
        if (MiuiUtils.isMiui()) {
            StatusBarUtils.setStatusBarMode(this, 1);
        } else if (FlymeUtils.isFlyme()) {
            StatusBarUtils.setStatusBarMode(this, 2);
        } else if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setStatusBarMode(this, 3);
        } else {
            return R.color.linchartset;
        }
        return R.color.white;
    }

    @Override
    public void onPay(PayInfo payInfo) {
        // An id that cannot be parsed becomes 0. The final local is captured by the dialog
        // listener, so each dialog uses the id from its own onPay call.
        final int groupBuyingId = StringUtils2.parseIntOrDefault(payInfo.getId(), 0);
        this.groupBuyingId = groupBuyingId;
        // A new cancelable dialog is built on every call; tapping outside it closes it.
        payDialog = new QuickPayDialog(this);
        payDialog.setCancelable(true);
        payDialog.setCanceledOnTouchOutside(true);
        payDialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
            @Override
            public void onQuickOptionClick(View v) {
                onPaymentOptionSelected(v, groupBuyingId);
            }
        });
        payDialog.show();
    }

    // The page only starts the group-buy pay; the other pay callbacks do nothing here.
    @Override
    public void onGetAuthCode(int type) {
    }

    @Override
    public void vipToBuying(PayInfo payInfo) {
    }

    @Override
    public void onHwPay(HashMap<String, String> param) {
    }

    @Override
    public void onCommonPay(HashMap<String, String> param) {
    }

    private void gotoSelectAddress(){
        // Passes this activity's local class name as "type" together with the current orderId.
        Intent intent = new Intent(mContext, SelectAddress.class);
        intent.putExtra("type", getLocalClassName());
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    /**
     * 检查是否可以填写地址
     */
    protected void checkHandoutsAddress() {
        // Only the exact value 1 opens address selection; any other value does nothing.
        if (isHandouts == 1) {
            gotoSelectAddress();
        }
    }

    /**
     * 检查订单状态
     */
    private void checkOrderStatus() {
        // Reads the user id fresh from the application rather than from the field.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        map.put("orderId", String.valueOf(orderId));
        Logger.logInfo("---------->", map.toString());
        HttpClient.request("http://app.example/api/order/user_order",
                map, new HttpClient.ResponseListener<OrderData>() {
                    @Override
                    public void onResponse(OrderData orderData) {
                        Logger.logInfo("--------->" + orderData.getOrder());
                        // The success screen opens only when the order is non-null, the code is 1
                        // and pay_status is 1. In every other case, and on any error, nothing
                        // happens.
                        if (orderData.getOrder() != null) {
                            if (orderData.getCode() == 1) {
                                if (orderData.getOrder().getPay_status() == 1) { //支付完成
                                    Logger.logInfo("----onResponse----->" + orderData.getOrder().toString());
                                    Intent intent = new Intent(mContext, PaymentSuecssltActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The handout flag is passed as a string, while the order
                                    // itself goes in as a Serializable.
                                    bundle.putString("is_handouts", String.valueOf(isHandouts));
                                    bundle.putString("orderId", orderId);
                                    bundle.putString("group_name", "购买VIP");
                                    bundle.putSerializable("orderData", orderData.getOrder());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    // Finishing after startActivity removes this page, so going
                                    // back from the success screen does not return here.
                                    finish();
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
    }
}
