/*
 * Stand-in for Huawei HMS 2.x's pending result (com.huawei.android.hms, not served here): the
 * result is known at once and handed to the callback when it is set.
 */
package com.huawei.hms.support.api.client;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
