/*
 * Stand-in for HMSAgent, the helper module of Huawei's HMS 2.x sample (never published): there
 * are no Huawei mobile services here. Sign-in answers the "user cancelled" code with no account
 * (only a test's own call to Hwid.setSignedInForTest makes it answer 0 with the one Huawei ID and
 * its openId), sign-out answers an error, and a payment answers what HuaweiPay answers ("user
 * cancelled" unless a test set it to paid).
 */
package com.huawei.android.hms.agent;

import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.android.hms.agent.hwid.handler.SignOutHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResultInfo;

public class HMSAgent {
    /**
     * Result code of a call made without Huawei mobile services.
     */
    private static final int NO_HMS = -1000;
    /**
     * Result code of a sign-in that the user cancelled.
     */
    private static final int SIGN_IN_CANCELLED = 2001;

    public static class Hwid {
        private static final String OPEN_ID = "HW00000000000000000000000000001";

        private static boolean signedInForTest;

        /**
         * For tests only: makes every later sign-in answer signed in (true) or cancelled (false).
         */
        public static void setSignedInForTest(boolean signedIn) {
            signedInForTest = signedIn;
        }

        public static void signIn(boolean forceLogin, SignInHandler handler) {
            if (signedInForTest) {
                handler.onResult(0, new SignInHuaweiId(OPEN_ID));
            } else {
                handler.onResult(SIGN_IN_CANCELLED, null);
            }
        }

        public static void signOut(SignOutHandler handler) {
            handler.onResult(NO_HMS, null);
        }
    }

    public static class Pay {

        public static void pay(PayReq payReq, PayHandler handler) {
            PayResultInfo info = HuaweiPay.HuaweiPayApi.getPayResultInfoFromIntent(null);
            handler.onResult(info.getReturnCode(), info);
        }
    }
}
