/*
 * Stand-in for Huawei HMS 2.x's sign-in result (com.huawei.android.hms:hwid, not served here):
 * no Huawei ID sign-in happens here, so it is never a success.
 */
package com.huawei.hms.support.api.hwid;

import com.huawei.hms.support.api.client.Status;

public class SignInResult {
    /**
     * Status code of a sign-in that the user cancelled.
     */
    private static final int SIGN_IN_CANCELLED = 2001;

    public boolean isSuccess() {
        return false;
    }

    public Status getStatus() {
        return new Status(SIGN_IN_CANCELLED);
    }
}
