/*
 * Stand-in for Huawei HMS 2.x's HuaweiApiAvailability (com.huawei.android.hms, not served here):
 * missing Huawei mobile services can't be installed here, so no error is resolvable by the user.
 */
package com.huawei.hms.api;

import android.app.Activity;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    public void resolveError(Activity activity, int errorCode, int requestCode) {
    }
}
