/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android, not served here): no
 * Alipay screen opens and nothing is paid. pay answers the SDK's "user cancelled" result
 * (resultStatus 6001) in the SDK's form "resultStatus={..};memo={..};result={..}"; only a test's
 * own call to setPaidForTest makes it answer paid (resultStatus 9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: makes every later payment answer paid (true) or cancelled (false).
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }

    public String getVersion() {
        // This is a fixed string. The Alipay SDK gives its version number here.
        return "stand-in";
    }
}
