/*
 * Stand-in for the QQ open SDK's Tencent (com.tencent.tauth:qqopensdk, not served here): there is
 * no QQ to sign in or share with, so a login or a share answers cancelled through the listener the
 * app passed, no session is ever valid, and the token setters keep nothing.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onCancel();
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
        listener.onCancel();
    }

    /**
     * No QQ screen was opened, so there is no result to hand to the listener.
     */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    }
}
