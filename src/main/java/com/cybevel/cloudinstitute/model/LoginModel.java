/*
 * Sends a sign-in request built from the caller's parameters and turns the outcome into one of two
 * listener calls. Success passes the parsed LoginData; a null body or any Volley error gives
 * loginFailure. The listener is called from the HttpClient callback, so results arrive after login
 * has returned.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.LoginData;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

/**
 * 主要功能：登录model
 */

public class LoginModel {
    public void login(HttpParamsMap paramsMap, final LoginListener listener) {
        // Writes into the caller's own map, so the map passed in carries the terminal field after
        // this call.
        paramsMap.put("terminal", "1");
        String loginUrl = ApiUrls.signinUrl;
        HttpClient.request(loginUrl, paramsMap, new HttpClient.ResponseListener<LoginData>() {
            @Override
            public void onResponse(LoginData loginData) {
                if (loginData != null) {
                    listener.loginSuccess(loginData);
                } else {
                    listener.loginFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.loginFailure();
            }
        });
    }

    public interface LoginListener {
        void loginSuccess(LoginData loginData);
        void loginFailure();
    }
}
