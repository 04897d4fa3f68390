/*
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk:alipaysdk-android, not served here): no
 * Alipay screen opens, so an authorization answers the SDK's "user cancelled" result
 * (resultStatus 6001) with no auth code; only a test's own call to setGrantedForTest makes it answer
 * granted (resultStatus 9000, result_code 200 and an auth code in the SDK's result string).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    /** The auth code that a granted authorization hands the app. */
    private static final String AUTH_CODE = "stand-in-auth-code";

    private static boolean grantedForTest;

    public AuthTask(Activity activity) {
    }

    /**
     * For tests only: makes every later authorization answer granted (true) or cancelled (false).
     */
    public static void setGrantedForTest(boolean granted) {
        grantedForTest = granted;
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (grantedForTest) {
            result.put("resultStatus", "9000");
            result.put("memo", "处理成功");
            result.put("result", "success=\"true\"&auth_code=\"" + AUTH_CODE + "\"&result_code=\"200\"&user_id=\"2088000000000000\"");
            return result;
        }
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
