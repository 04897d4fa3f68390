/*
 * Stand-in for the Polyv video SDK's storage mount info (not served here): the external storage
 * that Android reports, ready at once.
 */
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Environment;

public class PolyvDevMountInfo {
    private static final PolyvDevMountInfo INSTANCE = new PolyvDevMountInfo();

    public static PolyvDevMountInfo getInstance() {
        return INSTANCE;
    }

    public void init(Context context, OnLoadCallback callback) {
        callback.callback();
    }

    public boolean isSDCardAvaiable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public interface OnLoadCallback {
        void callback();
    }
}
