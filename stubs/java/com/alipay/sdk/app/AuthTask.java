/*
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk:alipaysdk-android, not served here): no
 * Alipay screen opens, so an authorization answers the SDK's "user cancelled" result
 * (resultStatus 6001) with no auth code.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
