/*
 * Stand-in for Huawei HMS 2.x's result callback (com.huawei.android.hms, not served here).
 */
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}
