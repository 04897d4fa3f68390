/*
 * Exchanges a third-party access token for LoginData by posting the app channel, a fixed app_id,
 * type "4" and the token to ApiUrls.qqFastLoginUrl. It then reports to an AccessWxOauthListener: a
 * non-null result goes to the success callback, and a null body or a network error goes to the
 * failure one.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.util.ChannelUtil;
import com.cybevel.cloudinstitute.data.LoginData;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

public class WxOAuthModel {

    public void accessWxOAuth(Context context, String accessToken, final AccessWxOauthListener listener) {
        // Despite its name, this map is passed to HttpClient.post as the request's parameter map,
        // the same way the other models pass their form fields.
        HttpParamsMap headers = new HttpParamsMap();
        headers.put("channel", ChannelUtil.getInstance().getChannel(context));
        headers.put("app_id", "YOUR_APP_ID");
        headers.put("type", "4");
        headers.put("access_token", accessToken);
        HttpClient.post(ApiUrls.qqFastLoginUrl, headers, new HttpClient.ResponseListener<LoginData>() {
            @Override
            public void onResponse(LoginData loginData) {
                if (loginData != null) {
                    listener.accessWxOAuthSuccess(loginData);
                } else {
                    listener.accessWxOAuthFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.accessWxOAuthFailure();
            }
        });
    }

    public interface AccessWxOauthListener {
        void accessWxOAuthSuccess(LoginData loginData);

        void accessWxOAuthFailure();
    }
}
