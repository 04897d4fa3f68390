/*
 * Requests a signed Huawei payment order from the app's server over HTTP. When the reply has code
 * 1 and non-null data, onPay copies that data into a PayReq and hands it to HuaWeiPayUtils
 * together with the stored Activity and HuaweiApiClient. Three entry points build the request
 * differently: one sends an activity id to the endpoint held in mType, one posts a caller-built
 * map to ApiUrls.baseUrl plus its "hwCallback" path, and one posts an HttpParamsMap to
 * ApiUrls.hwpayGoodsUrl. All three share onPay and the same failure toasts.
 */
package com.cybevel.cloudinstitute.model.HuaWeiPayModel;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.HuWeiPay;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.HashMap;

public class HuaWeiPayModel {
    private int activityId;
    private PayReq mPayReq;
    /**
     * Endpoint for the id-based order; it also decides which parameter name carries the id in
     * getCreatePayOrder(String).
     */
    private String mType = ApiUrls.hwpayRechargeUrl;
    private HuaweiApiClient mClient;
    private String localIpAddress;
    private Activity mActivity;

    public HuaWeiPayModel(Activity activity, HuaweiApiClient hwClient){
        this.mActivity = activity;
        this.mClient = hwClient;
    }
    public HuaWeiPayModel(Activity activity, String url, HuaweiApiClient hwClient){
        this.mActivity = activity;
        this.mClient = hwClient;
        // A blank url keeps the recharge default, so callers can pass an empty string safely.
        this.mType = StringUtils2.isBlank(url) ? mType : url;
    }

    /**
     * Users with userId of 0 or less are sent to sign-in and no request is made. With no network,
     * a toast is shown and the method returns before any parameters are built.
     */
    public void getCreatePayOrder(String activityId) {
        int userId = BaseApplication.getInstance().getUserId();
        if (userId <= 0) {
            ActivityNavigator.startSignInActivity(mActivity);
        } else {
            if (!NetworkUtils2.isNetworkAvailable()) {
                ToastUtil.showCustomToast(mActivity, "暂无可用网络连接!");
                return;
            } else {
                localIpAddress = NetworkUtils2.getLocalIpAddress(mActivity);
                HashMap<String, String> map = new HashMap<String, String>();
                // String equality on the URL chooses the key. If mType matches none of the three
                // known URLs, the id is never added to the request.
                if (mType.equals(ApiUrls.hwpayRechargeUrl)) {
                    map.put("goldActivityId", activityId);
                } else if (mType.equals(ApiUrls.hwpayGroupBuyingUrl)) {//团购
                    map.put("groupBuyingId", activityId);
                } else if (mType.equals(ApiUrls.hwpayStudyPlanUrl)) {
                    // Study plan orders reuse the recharge key "goldActivityId", not a separate
                    // name.
                    map.put("goldActivityId", activityId);
                }

                map.put("spbillCreateIp", localIpAddress);
                map.put("unitType", String.valueOf(1));
                BaseApplication.getRequestQueue();
                map.put("uid", String.valueOf(userId));
                HttpClient.request(1, mType, map, new HttpClient.ResponseListener<HuWeiPay>() {
                    @Override
                    public void onResponse(HuWeiPay huweiPay) {
                        // Payment starts only when both checks pass. A code other than 1, or
                        // missing data, gets the generic retry toast instead.
                        if (huweiPay.getCode() == 1 && huweiPay.getData() != null) {
                            onPay(huweiPay.getData());
                        } else {
                            ToastUtil.showCustomToast(mActivity, "网络连接失败，请重试!");
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.showCustomToast(mActivity, "获取信息失败,请检查网络!");
                    }
                });
            }
        }

    }

    /**
     * 华为支付
     */
    private HashMap<String, String> mMap;
    /**
     * Mutates the caller's map by adding unitType and keeps a reference to it in mMap.
     */
    public void getCreatePayOrder(HashMap<String, String> map) {
        mMap = map;
        String callback = "";
        // Without a "hwCallback" entry, callback stays empty and the request goes to
        // ApiUrls.baseUrl itself.
        if (map.containsKey("hwCallback")) {
            callback = map.get("hwCallback").toString();
        }
        BaseApplication.getRequestQueue();
        map.put("unitType", String.valueOf(1));
        HttpClient.request(1, ApiUrls.baseUrl + callback, map, new HttpClient.ResponseListener<HuWeiPay>() {
            @Override
            public void onResponse(HuWeiPay huweiPay) {
                if (huweiPay.getCode() == 1 && huweiPay.getData() != null) {
                    onPay(huweiPay.getData());
                } else {
                    ToastUtil.showCustomToast(mActivity, "网络连接失败，请重试!");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showCustomToast(mActivity, "获取信息失败,请检查网络!");
            }
        });
    }

    /**
     * 调用华为服务器进行支付逻辑
     */
    private void onPay(HuWeiPay.HuWeiPayData huWeiPayData) {
        // Each call builds a new PayReq and replaces mPayReq, so only the most recent order is
        // held.
        mPayReq = new PayReq();
        mPayReq.amount = huWeiPayData.getAmount();
        mPayReq.productName = huWeiPayData.getProductName();
        mPayReq.productDesc = huWeiPayData.getProductDesc();
        mPayReq.applicationID = huWeiPayData.getApplicationID();
        mPayReq.sdkChannel = huWeiPayData.getSdkChannel();
        mPayReq.requestId = huWeiPayData.getRequestId();
        mPayReq.sign = huWeiPayData.getSign();
        mPayReq.merchantId = huWeiPayData.getMerchantId();
        mPayReq.merchantName = huWeiPayData.getMerchantName();
        mPayReq.serviceCatalog = huWeiPayData.getServiceCatalog();
        // Every field is copied unchanged from the server reply, including sign, so the server
        // alone decides the signed contents.
        mPayReq.extReserved = huWeiPayData.getExtReserved();
        /**
         * 调用华为支付
         */
        HuaWeiPayUtils pay = new HuaWeiPayUtils(mActivity, mClient, mPayReq);
        pay.onPay();
    }

    /**
     * Writes unitType into the caller's HttpParamsMap and uses the request overload without the
     * leading numeric argument.
     */
    public void getCreatePayOrser(HttpParamsMap httpParamsMap){
        httpParamsMap.put("unitType", String.valueOf(1));
        HttpClient.request(ApiUrls.hwpayGoodsUrl, httpParamsMap, new HttpClient.ResponseListener<HuWeiPay>() {
            @Override
            public void onResponse(HuWeiPay huweiPay) {
                if (huweiPay.getCode() == 1 && huweiPay.getData() != null) {
                    onPay(huweiPay.getData());
                } else {
                    ToastUtil.showCustomToast(mActivity, "网络连接失败，请重试!");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showCustomToast(mActivity, "获取信息失败,请检查网络!");
            }
        });
    }
}
