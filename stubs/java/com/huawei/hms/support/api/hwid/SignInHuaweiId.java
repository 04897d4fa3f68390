/*
 * Stand-in for Huawei HMS 2.x's signed-in account (com.huawei.android.hms:hwid, not served here).
 * Only a sign-in that a test granted (HMSAgent.Hwid.setSignedInForTest) hands one to the app.
 */
package com.huawei.hms.support.api.hwid;

public class SignInHuaweiId {
    private final String openId;

    public SignInHuaweiId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
