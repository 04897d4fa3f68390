/*
 * Reports app activation to three promotion-channel endpoints, one method per channel. Each method
 * builds an HttpParamsMap from device identifiers and a status value, then sends one HttpClient
 * request whose listener does nothing on success or failure. Callers get no result, and because
 * the class holds no state the methods can be called in any order.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.pay.wxpay.Md5Utils;

public class ActivateModel {

    /**
     * 微博推广渠道激活上报
     */
    public void sendWbActivateInfo(String imei) {
        HttpParamsMap params = new HttpParamsMap();
        // The IMEI is lowercased before hashing and the hex digest is uppercased afterwards, so
        // input that differs only in letter case sends the same imei_md5. A null imei throws here
        // before any request is sent.
        String imei_md5 = Md5Utils.md5Hex(imei.toLowerCase());
        params.put("imei_md5", imei_md5.toUpperCase());
        HttpClient.request(ApiUrls.thirdPartyWbActivateUrl, params, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(BaseCodeMsg response) {
            }
        });
    }


    /**
     * 头条推广渠道激活上报
     */
    public void sendTtActivateInfo(String imei, int ip, int type) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("imei", imei);
        params.put("type", String.valueOf(ip));
        params.put("status", String.valueOf(type));
        HttpClient.request(ApiUrls.thirdPartyAppConvertUrl, params, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(BaseCodeMsg response) {
            }
        });
    }

    /**
     * 展和推广渠道激活上报
     */
    public void sendZHActivateInfo(String imei, String adroidId, int type) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("androidid", adroidId);
        params.put("imei", imei);
        params.put("status", String.valueOf(type));
        HttpClient.request(ApiUrls.analyticsAppConvertUrl, params, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(BaseCodeMsg response) {
            }
        });
    }
}
