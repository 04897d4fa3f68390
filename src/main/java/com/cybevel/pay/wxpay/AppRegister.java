/*
 * Creates a WeChat API handle on each broadcast it receives and registers the app's id with the
 * WeChat client.
 */
package com.cybevel.pay.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信开放平台注册接收器
 */

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The app id is left null here and supplied through registerApp instead.
        final IWXAPI wxAPI = WXAPIFactory.createWXAPI(context, null);
        // 将应用的appId注册到微信
        wxAPI.registerApp("YOUR_WECHAT_APP_ID");
    }
}
