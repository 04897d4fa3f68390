/*
 * Exchanges a WeChat authorization code for login data: loginWithWeixin posts the channel, the
 * code and a fixed type to the fast-login endpoint and reports the outcome through LoginCallback.
 */
package com.cybevel.yidian.login;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.util.ChannelUtil;
import com.cybevel.cloudinstitute.data.LoginData;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.yidian.config.ApiUrls;

public class WeixinLoginHelper {
    public void loginWithWeixin(Context context, String code, final LoginCallback callback) {
        final HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("channel", ChannelUtil.getInstance().getChannel(context));
        paramsMap.put("weixinCode", code);
        paramsMap.put("type", "4");

        HttpClient.request(ApiUrls.fastLoginWeixinUrl, paramsMap,
                new HttpClient.ResponseListener<LoginData>() {
                    @Override
                    public void onResponse(LoginData loginData) {
                        // A null LoginData is reported as failure, so callers get onFailure both
                        // for an empty result and for a network error below.
                        if (loginData != null) {
                            callback.onSuccess(loginData);
                        } else {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onFailure();
                    }
                });
    }

    /**
     * onSuccess always receives a non-null LoginData.
     */
    public interface LoginCallback {
        void onSuccess(LoginData loginData);
        void onFailure();
    }
}
