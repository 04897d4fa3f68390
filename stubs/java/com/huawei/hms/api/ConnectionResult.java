/*
 * Stand-in for Huawei HMS 2.x's ConnectionResult (com.huawei.android.hms, not served here).
 */
package com.huawei.hms.api;

public class ConnectionResult {
    private final int errorCode;

    ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
