/*
 * Stand-in for the manager of the cdsdkstatistics SDK (not served here; only its CdsBaseActivity is in
 * the tree): it takes the activity and foreground/background calls and sends nothing. Whether the app
 * is in the foreground is answered from the platform's process importance.
 */
package com.selretix.cdsdkstatistics.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class CdsSdkManager {
    private static final CdsSdkManager INSTANCE = new CdsSdkManager();
    private Context context;

    public static CdsSdkManager getInstance() {
        return INSTANCE;
    }

    public void onActivityResumed(Activity activity) {
        context = activity.getApplicationContext();
    }

    public void onReturnToForeground() {
    }

    public void onEnterBackground(Activity activity) {
    }

    public boolean isAppOnForeground() {
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
