/*
 * Creates an Alipay order on the app's server, then launches the Alipay client to pay it and
 * returns the raw result string to the Handler given at construction. Both getCreatePayOrder
 * overloads post the order request through Volley. On a code-1 reply they hand RequstPayOrder to
 * an AlipayEnableChecker built from the reply's aliStatus, and RequstPayOrder saves the order
 * number and mIs_Handouts to shared preferences before calling pay. getCreatePayOrser posts
 * through HttpClient instead and pays the returned sign string directly, saving nothing. Each pay
 * call runs the blocking PayTask.pay on its own new thread.
 */
package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.data.AliPayRequestBean;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.util.AlipayEnableChecker;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpClient;

import java.util.HashMap;

public class AliPayUtils {

    private Activity mActivity;

    private PayTask mPayTask;

    /**
     * Receives each pay result as a Message whose obj is the result String, so it must accept that
     * shape, as AliPayHandler does.
     */
    private Handler mAliPayHandler;

    private String TAG = "AliPayUtils";

    private PayInfo mPayInfo;

    /**
     * Saved with each order in RequstPayOrder: 1 for a group-buying PayInfo order and -1 for any
     * map-based order. Otherwise it keeps whatever an earlier call on this instance set, or 0
     * before any.
     */
    private int mIs_Handouts;
    private HashMap<String,String> mMap;
    public AliPayUtils(Activity activity,Handler handler){
        this.mActivity = activity;
        this.mAliPayHandler = handler;
        // 构造PayTask 对象
        mPayTask = new PayTask(activity);

    }

    /***
     * 保存订单信息并发起支付
     * @param bulkPurchasing
     */
    protected void RequstPayOrder(BulkPurchasing bulkPurchasing){
        // Preferences are written before pay starts the payment thread, so they are stored even if
        // the Alipay flow is then abandoned.
        String orderId = bulkPurchasing.getOutTradeNo();
        // 保存用户发起订单时的信息本地
        SharedPrefUtils.putString(mActivity,"apliy_orderId","apliy_orderId",orderId);
        SharedPrefUtils.putInt(mActivity, "apliy_is_handouts", "apliy_is_handouts", mIs_Handouts);
        // 调用支付宝客户端支付
        pay(bulkPurchasing);

    }

    public void getCreatePayOrder(PayInfo payInfo){
        this.mPayInfo = payInfo;
        // Only payType 1 changes mIs_Handouts here; types 2 and 3 keep the value left by any
        // earlier call.
        if(this.mPayInfo.getPayType() == 1){
            mIs_Handouts = 1;//团购订单
        }
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        HashMap<String,String> parames = new HashMap<String,String>();
        parames.put("uid",String.valueOf(BaseApplication.getInstance().getUid()));
        //支付类型  1、拼团
        switch(payInfo.getPayType()){
            case 1:
                parames.put("groupBuyingId",String.valueOf(payInfo.getId()));
                parames.put("payType",String.valueOf("1"));
                break;
            case 2:
                parames.put("goldActivityId",String.valueOf(payInfo.getId()));
                parames.put("payType",String.valueOf("2"));
                break;
            case 3:
                parames.put("activityId",String.valueOf(payInfo.getId()));
                parames.put("payType",String.valueOf("3"));
                parames.put("mobile",String.valueOf(payInfo.getMobile()));
                parames.put("nickname",String.valueOf(payInfo.getNickname()));
                break;
        }
        parames.put("unitType",String.valueOf(1));
        GsonRequest<BulkPurchasing> request = new GsonRequest<BulkPurchasing>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.alipayCreateOrderUrl, BulkPurchasing.class, parames, new Response.Listener<BulkPurchasing>() {
            @Override
            public void onResponse(final BulkPurchasing response) {
                // A null body or any code other than 1 counts as failure; the user sees only a
                // generic toast and no payment starts.
                if (response == null || response.getCode() != 1) {
                    //请求失败
                    Logger.logInfo(TAG, "getCreatePayOrder-----onResponse----BAD");
                    ToastUtil.showCustomToast(mActivity, "获取订单失败!");
                } else {
                    //请求成功
                    Logger.logInfo(TAG, "getCreatePayOrder---onResponse----OK");
                    // The checker receives the server's aliStatus; payment proceeds only if it
                    // invokes the overridden checkAlipayEnable, which routes the reply into
                    // RequstPayOrder.
                    new AlipayEnableChecker(mActivity, response.getAliStatus()) {
                        @Override
                        public void checkAlipayEnable() {
                            RequstPayOrder(response);
                        }
                    };
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showCustomToast(mActivity, "获取订单失败!");
                Logger.logInfo(TAG, "getCreatePayOrder----onErrorResponse"+error.toString());
            }
        });

        // Volley timeout of 20000 ms with one retry. With multiplier 1.0 the retry's timeout grows
        // to 20000 + 20000 × 1.0 = 40000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        requestQueue.add(request);
    }

    public void getCreatePayOrder(HashMap<String,String> hashMap){
        this.mMap = hashMap;
        // Map-based orders are always tagged -1, replacing a group-buying 1 left by the PayInfo
        // overload.
        mIs_Handouts = -1;
        // The endpoint path comes from the caller's aliCallback entry; without it the request goes
        // to ApiUrls.baseUrl alone. The caller's map, aliCallback included, is the posted body and
        // gains unitType.
        String url = "";
        if(hashMap.containsKey("aliCallback")){
            url = hashMap.get("aliCallback").toString();
        }
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        hashMap.put("unitType",String.valueOf(1));
        GsonRequest<BulkPurchasing> request = new GsonRequest<BulkPurchasing>(Request.Method.POST, ApiUrls.baseUrl+url, BulkPurchasing.class, hashMap, new Response.Listener<BulkPurchasing>() {
            @Override
            public void onResponse(final BulkPurchasing response) {

                if (response == null || response.getCode() != 1) {
                    //请求失败
                    Logger.logInfo(TAG, "getCreatePayOrder-----onResponse----BAD");
                    // Unlike the PayInfo overload, a failed reply shows the server's msg when it
                    // is not blank and falls back to the generic text otherwise.
                    if(response == null || StringUtils2.isBlank(response.getMsg())){
                        ToastUtil.showCustomToast(mActivity,"获取订单失败!");
                    }else{
                        ToastUtil.showCustomToast(mActivity,response.getMsg());
                    }
                } else {
                    //请求成功
                    Logger.logInfo(TAG, "getCreatePayOrder---onResponse----OK");
                    new AlipayEnableChecker(mActivity, response.getAliStatus()) {
                        @Override
                        public void checkAlipayEnable() {
                            RequstPayOrder(response);
                        }
                    };
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showCustomToast(mActivity, "获取订单失败!");
                Logger.logInfo(TAG, "getCreatePayOrder----onErrorResponse"+error.toString());
            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        requestQueue.add(request);
    }

    public void getCreatePayOrser(HttpParamsMap params, String url){
        params.put("unitType",String.valueOf(1));
        HttpClient.post(url, params, new HttpClient.ResponseListener<AliPayRequestBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showCustomToast(mActivity,"获取订单失败!");
            }

            @Override
            public void onResponse(AliPayRequestBean response) {
                // Only a non-null reply with code 1 reaches pay, and the AlipayEnableChecker step
                // used by the other overloads is skipped.
                if(response != null && response.getCode() == 1){
                    pay(response.getSignStr());
                }else{
                    ToastUtil.showCustomToast(mActivity,"获取订单失败!");
                }
            }
        });

    }
    /**
     * get the sdk version. 获取SDK版本号
     *
     */
    public String getSDKVersion() {
        return mPayTask.getVersion();
    }

    /**
     * 支付宝支付业务
     *
     */
    public void pay(BulkPurchasing bulkPurchasing) {
        final String payInfo = bulkPurchasing.getSignStr();
        Logger.logInfo("sign="+payInfo);

        // PayTask.pay blocks until the Alipay flow finishes, so it runs on a fresh thread. The
        // result comes back through mAliPayHandler, which delivers it on that Handler's own
        // thread.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 调用支付接口，获取支付结果
                String result = mPayTask.pay(payInfo, true);
                Message msg = new Message();
                msg.obj = result;
                mAliPayHandler.sendMessage(msg);
            }
        };

        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Same as the BulkPurchasing overload but takes the sign string directly; getCreatePayOrser
     * uses it.
     */
    public void pay(final String payInfo) {
        Logger.logInfo("sign="+payInfo);

        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 调用支付接口，获取支付结果
                String result = mPayTask.pay(payInfo, true);
                Message msg = new Message();
                msg.obj = result;
                mAliPayHandler.sendMessage(msg);
            }
        };

        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
