/*
 * Stand-in for the QQ open SDK's Tencent (com.tencent.tauth:qqopensdk, not served here): there is
 * no QQ to sign in or share with, so a login or a share answers cancelled through the listener the
 * app passed, no session is ever valid, and the token setters keep nothing. Only a test's own call
 * to setGrantedForTest makes a login answer granted, with the one QQ account's openid and
 * access_token as QQ hands them, and a share complete.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {
    private static final String OPEN_ID = "QQ0000000000000000000000000001";
    private static final String ACCESS_TOKEN = "QQTOKEN00000000000000000000001";

    private static boolean grantedForTest;

    /**
     * For tests only: makes every later login and share answer granted (true) or cancelled (false).
     */
    public static void setGrantedForTest(boolean granted) {
        grantedForTest = granted;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        // When not granted, login and share call the listener before they return, unlike the QQ
        // SDK, which answers only once QQ's screen has closed.
        if (!grantedForTest) {
            listener.onCancel();
            return;
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("ret", 0);
        answer.put("openid", OPEN_ID);
        answer.put("access_token", ACCESS_TOKEN);
        answer.put("expires_in", "7776000");
        listener.onComplete(new JSONObject(answer));
    }

    public void logout(Context context) {
    }

    public void setOpenId(String openId) {
    }

    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public void getQQToken() {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (!grantedForTest) {
            listener.onCancel();
            return;
        }
        // QQ answers once its own screen is back, after this call has returned.
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new JSONObject()));
    }

    /**
     * No QQ screen was opened, so there is no result to hand to the listener.
     */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    }
}
