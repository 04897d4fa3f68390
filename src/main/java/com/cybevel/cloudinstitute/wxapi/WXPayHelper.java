/*
 * Requests a WeChat Pay order from the backend and passes the returned signing fields to the
 * WeChat SDK, which opens the payment screen. Three getWxOrederToPay overloads build the
 * parameters: one from a PayInfo by pay type, one from a caller map whose wecharCallback entry
 * picks the endpoint, and one from an HttpParamsMap and URL. Each adds the device IP and posts the
 * request. When the reply has code 1, its payment map goes to a doPayCall overload, which checks
 * WeChat support, fills the shared PayReq and sends it. The first two overloads also show a
 * loading dialog that both response paths dismiss, and they save order details through
 * setWxOrderBean before paying.
 */
package com.cybevel.cloudinstitute.wxapi;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.WechatRequestBean;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 在参加活动、拼团界面实现微信支付功能。
 */
public class WXPayHelper {
    private static final String TAG = "WXPayHelper";
    /**
     * Last helper built by getInstance; each call replaces it with a fresh instance instead of
     * returning the stored one.
     */
    private static WXPayHelper mWXPay;

    private Context context;
    private IWXAPI msgApi = null;
    /**
     * One PayReq shared by every payment on this helper; each doPay or doPayCall overwrites all
     * the fields it sends before calling sendPayReq.
     */
    private PayReq req;
    /**
     * Collects the sign of every payment sent through this helper and is printed whole after each
     * append, so it grows for the helper's lifetime.
     */
    private StringBuffer sb;
    private HashMap<String, String> mMap;
    /**
     * Set by the first two getWxOrederToPay overloads and cleared by hideWaitDialog once
     * dismissed.
     */
    private WaitDialog _waitDialog;
    private String localIpAddress;
    private WxOrderBean wxOrderBean;
    private PayConfig payConfig;
    private PayInfo mPayInfo;
    /**
     * Set to true only by pay type 1 and never set back to false in this class; setWxOrderBean
     * saves it as the isGroupBuy flag.
     */
    private boolean mIsGroupBuying;

    /**
     * Creates the SDK handle and registers the app once here; sendPayReq registers again before
     * every send.
     */
    public WXPayHelper(Context applicationContext) {
        this.context = applicationContext;
        msgApi = WXAPIFactory.createWXAPI(context, "");
        req = new PayReq();
        sb = new StringBuffer();

        msgApi.registerApp("");
    }

    /**
     * Leaves msgApi, req and sb null, so check() and isWXAppInstalled() return false on such an
     * instance.
     */
    public WXPayHelper() {

    }

    /**
     * Always builds a new helper bound to the given context and stores it in mWXPay.
     */
    public static WXPayHelper getInstance(Context applicationContext) {
        mWXPay = new WXPayHelper(applicationContext);
        return mWXPay;
    }

    public IWXAPI getWXApi() {
        return msgApi;
    }

    public boolean isWXAppInstalled() {
        return msgApi != null && msgApi.isWXAppInstalled();
    }
    public static final int NO_OR_LOW_WX = 1;//未安装微信或微信版本过低
    public static final int ERROR_PAY_PARAM = 2;//支付参数错误
    public static final int ERROR_PAY = 3;//支付失败

    /**
     * Copies the server-signed fields from the config into req and sends it without checking
     * WeChat support; doPayCall runs that check first. The timestamp becomes a String because
     * PayReq holds it as text, and packageValue is the fixed value the SDK uses for app payments.
     */
    public void doPay(PayConfig config) {
        ToastUtil.showCustomToast(context, "");
        req.appId = config.getAppid();
        req.partnerId = config.getPartnerid();//商家微信id
        req.prepayId = config.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = config.getNoncestr();
        req.timeStamp = String.valueOf(config.getTimestamp());
        req.sign = config.getSign();
        sb.append("sign\n" + req.sign + "\n\n");
        System.out.println(sb.toString());

        sendPayReq();
    }

    /**
     * Keeps the config and pays only if check() passes; otherwise it shows a toast and sends
     * nothing.
     */
    public void doPayCall(PayConfig payConfig) {
        this.payConfig = payConfig;
        if (!check()) {
            ToastUtil.showCustomToast(context, "您还没安装微信!");
            return;
        }
        doPay(payConfig);
    }

    private void sendPayReq() {
        msgApi.registerApp("");
        msgApi.sendReq(req);
    }

    /**
     * Requires an installed WeChat whose supported API level is at least the given threshold.
     */
    private boolean check() {
        return msgApi != null && msgApi.isWXAppInstalled()
                && msgApi.getWXAppSupportAPI() >= 570425345;
    }

    /**
     * 根据支付类型进行不同的请求
     *
     * @param payInfo 支付信息bean
     */
    public void getWxOrederToPay(PayInfo payInfo) {
        this.mPayInfo = payInfo;
        if (NetworkUtils2.isNetworkAvailable()) {
            localIpAddress = NetworkUtils2.getLocalIpAddress(context);

            _waitDialog = LoadingDialog.create(context, "");
            _waitDialog.show();
            RequestQueue queue = BaseApplication.getRequestQueue();
            String url = "";
            Map<String, String> params = new HashMap<String, String>();
            // Chooses endpoint and id key by pay type; for example, type 2 with id 15 posts
            // goldActivityId=15 to baseUrl + gotoWxPayOrderUrl. Any other type leaves url empty
            // and adds no id.
            switch (payInfo.getPayType()) {
                case 1:
                    url = ApiUrls.baseUrl + ApiUrls.payGroupUrl;
                    params.put("groupBuyingId", String.valueOf(payInfo.getId()));
                    mIsGroupBuying = true;
                    break;
                case 2:
                    url = ApiUrls.baseUrl + ApiUrls.gotoWxPayOrderUrl;
                    params.put("goldActivityId", String.valueOf(payInfo.getId()));
                    break;
                case 3:
                    url = ApiUrls.baseUrl + ApiUrls.payDefenseUrl;
                    params.put("activityId", String.valueOf(payInfo.getId()));
                    params.put("mobile", String.valueOf(payInfo.getMobile()));
                    params.put("nickname", String.valueOf(payInfo.getNickname()));
                    break;
            }
            // Common to every pay type; if the IP lookup returns null, String.valueOf sends the
            // text "null".
            params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
            params.put("unitType", String.valueOf(1));
            params.put("spbillCreateIp", String.valueOf(localIpAddress));
            Logger.logError(TAG, "groupBuyingId=" + payInfo.getId());
            GsonRequest<WxOrderBean> request = new GsonRequest<WxOrderBean>(Request.Method.POST, url, WxOrderBean.class,
                    params, new Response.Listener<WxOrderBean>() {
                @Override
                public void onResponse(WxOrderBean response) {
                    hideWaitDialog();
                    // Success needs both code 1 and a non-null resultMap; either failing skips
                    // payment.
                    if (response.getCode() != 1 || response.getResultMap() == null) {
                        Logger.logError(TAG, "onResponse----BAD");
                        ToastUtil.showCustomToast(context, "");

                    } else {
                        Logger.logError(TAG, "onResponse----OK");
                        // Order details are saved before doPayCall, so they are stored even when
                        // the WeChat check then fails.
                        setWxOrderBean(response);
                        WXPayHelper.this.doPayCall(response.getResultMap());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideWaitDialog();
                    Logger.logError(TAG, "onErrorResponse" + error.toString());
                    ToastUtil.showCustomToast(context, "");

                }
            });

            // A 20-second timeout with one retry; with multiplier 1.0 Volley doubles the timeout
            // to 40 seconds for the retry.
            request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
            queue.add(request);

        } else {
            ToastUtil.showCustomToast(context, "您还没有安装微信!");
        }
    }

    /**
     * 以参数中的 wecharCallback 作为接口地址请求订单并调起支付
     *
     * @param payMap 请求参数
     */
    public void getWxOrederToPay(HashMap<String, String> payMap) {
        // The caller's map is sent as the POST body, including wecharCallback itself, and gains
        // spbillCreateIp below.
        this.mMap = payMap;
        String url = "";
        // Without wecharCallback the URL stays empty and the request goes to baseUrl alone.
        if (payMap.containsKey("wecharCallback")) {
            url = payMap.get("wecharCallback").toString();
        }
        if (NetworkUtils2.isNetworkAvailable()) {
            localIpAddress = NetworkUtils2.getLocalIpAddress(context);
            payMap.put("spbillCreateIp", String.valueOf(localIpAddress));
            _waitDialog = LoadingDialog.create(context, "");
            _waitDialog.show();
            RequestQueue queue = BaseApplication.getRequestQueue();
            GsonRequest<WxOrderBean> request = new GsonRequest<WxOrderBean>(Request.Method.POST, ApiUrls.baseUrl + url, WxOrderBean.class,
                    payMap, new Response.Listener<WxOrderBean>() {
                @Override
                public void onResponse(WxOrderBean response) {
                    hideWaitDialog();
                    if (response.getCode() != 1 || response.getResultMap() == null) {
                        Logger.logError(TAG, "onResponse----BAD");
                        // Prefers the server's own message and falls back to the generic toast
                        // when msg is blank.
                        if (StringUtils2.isBlank(response.getMsg())) {
                            ToastUtil.showCustomToast(context, "");
                        } else {
                            ToastUtil.showCustomToast(context, response.getMsg());
                        }

                    } else {
                        Logger.logError(TAG, "onResponse----OK");
                        setWxOrderBean(response);
                        WXPayHelper.this.doPayCall(response.getResultMap());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideWaitDialog();
                    Logger.logError(TAG, "onErrorResponse" + error.toString());
                    ToastUtil.showCustomToast(context, "");
                }
            });

            request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
            queue.add(request);

        } else {
            ToastUtil.showCustomToast(context, "您还没有安装微信!");
        }

    }

    /**
     * 请求微信支付参数并调起支付
     */
    public void getWxOrederToPay(HttpParamsMap httpParamsMap, String url) {

        // This overload shows no dialog, adds unitType 1 and payType 6, and uses url as given
        // without the baseUrl prefix.
        httpParamsMap.put("spbillCreateIp", NetworkUtils2.getLocalIpAddress(context));
        httpParamsMap.put("unitType", String.valueOf(1));
        httpParamsMap.put("payType", "6");
        HttpClient.request(url, httpParamsMap, new HttpClient.ResponseListener<WechatRequestBean>() {
            @Override
            public void onResponse(WechatRequestBean wechatRequestBean) {
                // A null response is ignored without a toast; code 1 pays, 30015 shows the
                // server's message, and any other code shows the generic toast. Nothing is saved
                // through setWxOrderBean on this path.
                if (wechatRequestBean != null) {
                    switch (wechatRequestBean.getCode()) {
                        case 1:
                            doPayCall(wechatRequestBean.getParamMap());
                            break;
                        case 30015:
                            ToastUtil.showCustomToast(context, wechatRequestBean.getMsg());
                            break;
                        default:
                            ToastUtil.showCustomToast(context, "");
                            break;
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showCustomToast(context, "");
            }
        });
    }

    /**
     * 调起微信支付
     */
    private void doPayCall(WechatRequestBean.ParamMapEntity paramMap) {
        // The WeChat check runs before the null check, so a null paramMap with WeChat missing
        // still shows the install toast.
        if (!check()) {
            ToastUtil.showCustomToast(context, "您还没安装微信!");
            return;
        }
        if (paramMap == null) {
            return;
        }
        ToastUtil.showCustomToast(context, "");
        req.appId = paramMap.getAppid();
        req.partnerId = paramMap.getPartnerid();//商家微信id
        req.prepayId = paramMap.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = paramMap.getNoncestr();
        req.timeStamp = String.valueOf(paramMap.getTimestamp());
        req.sign = paramMap.getSign();
        sb.append("sign\n" + req.sign + "\n\n");
        System.out.println(sb.toString());

        sendPayReq();
    }

    /**
     * 隐藏等待框
     */
    public void hideWaitDialog() {
        // dismiss() can throw if the dialog's window is already gone; the exception is printed,
        // and the field is nulled only after a successful dismiss.
        if (_waitDialog != null) {
            try {
                _waitDialog.dismiss();
                _waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public WxOrderBean getWxOrderBean() {
        return wxOrderBean;
    }

    /**
     * Writes the group-buying flag, order id, handout type and group name through SharedPrefUtils;
     * unlike the overload below, it reads wxOrderBean without a null check.
     */
    public void setWxOrderBean(WxOrderBean wxOrderBean) {
        this.wxOrderBean = wxOrderBean;
        SharedPrefUtils.putBoolean(context,"isGroupBuy","isGroupBuy",mIsGroupBuying);
        SharedPrefUtils.putString(context,"order_id","order_id",wxOrderBean.getOrderId());//存入订单号
        SharedPrefUtils.putInt(context,"order_id","is_handouts",wxOrderBean.getIsHandouts());//存入订单类型
        SharedPrefUtils.putString(context,"group_name","group_name",wxOrderBean.getGroupBuyingName());//存入拼团名字
    }
    /**
     * Null-safe variant: a null bean is stored but nothing is written, and the listener is called
     * only when the bean is present.
     */
    public void setWxOrderBean(WxOrderBean wxOrderBean,WxPayHelperListener wxPayHelperListener) {
        this.wxOrderBean = wxOrderBean;
        if(wxOrderBean!=null){
            SharedPrefUtils.putBoolean(context,"isGroupBuy","isGroupBuy",mIsGroupBuying);
            SharedPrefUtils.putString(context,"order_id","order_id",wxOrderBean.getOrderId());//存入订单号
            SharedPrefUtils.putInt(context,"order_id","is_handouts",wxOrderBean.getIsHandouts());//存入订单类型
            SharedPrefUtils.putString(context,"group_name","group_name",wxOrderBean.getGroupBuyingName());//存入拼团名字
            wxPayHelperListener.wxPayHelperDeliverTo(wxOrderBean.getIsHandouts(), wxOrderBean.getOrderId());
        }
    }

    /**
     * Receives the handout type and order id once setWxOrderBean has saved them.
     */
    public interface WxPayHelperListener {
        void wxPayHelperDeliverTo(int isHandouts, String orderId);
    }
}
