/*
 * Stand-in for Huawei HMS 2.x's signed-in account (com.huawei.android.hms:hwid, not served here).
 * No sign-in succeeds here, so none is ever handed to the app.
 */
package com.huawei.hms.support.api.hwid;

public class SignInHuaweiId {

    public String getOpenId() {
        return null;
    }
}
