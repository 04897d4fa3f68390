/*
 * Reports each resume to the CdsSdkManager singleton and uses the active flag to remember a stop
 * that left the app in the background, so the next resume also reports a return to foreground.
 */
package com.selretix.cdsdkstatistics.sdk;

import android.app.Activity;

public class CdsBaseActivity extends Activity {
    boolean active = true;

    @Override
    protected void onResume() {
        super.onResume();
        CdsSdkManager.getInstance().onActivityResumed(this);

        if (!active) {
            CdsSdkManager.getInstance().onReturnToForeground();
            active = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!CdsSdkManager.getInstance().isAppOnForeground()) {
            // 程序在后台
            CdsSdkManager.getInstance().onEnterBackground(this);
            active = false;
        }
    }
}
