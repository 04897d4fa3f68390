/*
 * Stand-in for Huawei HMS 2.x's Status (com.huawei.android.hms, not served here). There is no
 * Huawei screen to open, so startResolutionForResult opens nothing.
 */
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.IntentSender;

public class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }
}
