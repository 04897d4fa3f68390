/*
 * Stand-in for Huawei HMS 2.x's HuaweiPay (com.huawei.android.hms:pay, not served here): nothing is
 * paid here. A payment answers the "user cancelled" return code 30000, both when it is started and
 * when its result is read from the result Intent; only a test's own call to setPaidForTest makes it
 * answer paid (return code 0).
 */
package com.huawei.hms.support.api.pay;

import android.content.Intent;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PayReq;

public class HuaweiPay {
    private static final int PAID = 0;
    private static final int USER_CANCELLED = 30000;

    private static boolean paidForTest;

    /**
     * For tests only: makes every later payment answer paid (true) or cancelled (false).
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    private static int returnCode() {
        return paidForTest ? PAID : USER_CANCELLED;
    }

    public static class HuaweiPayApi {

        public static PendingResult<PayResult> pay(HuaweiApiClient client, PayReq payReq) {
            return new PendingResult<>(new PayResult(new Status(returnCode())));
        }

        public static PayResultInfo getPayResultInfoFromIntent(Intent data) {
            int code = returnCode();
            return new PayResultInfo(code, code == PAID ? "" : "用户取消");
        }
    }
}
