/*
 * Stand-in for Huawei HMS 2.x's HuaweiId (com.huawei.android.hms:hwid, not served here): the
 * sign-in API and scope names the app adds to its client, and a sign-in result that is never a
 * success.
 */
package com.huawei.hms.support.api.hwid;

import android.content.Intent;

public class HuaweiId {
    public static final String SIGN_IN_API = "HuaweiID.API";
    public static final String HUAEWEIID_BASE_SCOPE = "base_profile";

    public static class HuaweiIdApi {

        public static SignInResult getSignInResultFromIntent(Intent data) {
            return new SignInResult();
        }
    }
}
