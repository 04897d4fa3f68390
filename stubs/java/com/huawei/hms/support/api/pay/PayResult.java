/*
 * Stand-in for Huawei HMS 2.x's payment check result (com.huawei.android.hms:pay, not served here).
 */
package com.huawei.hms.support.api.pay;

import com.huawei.hms.support.api.client.Status;

public class PayResult {
    private final Status status;

    PayResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
