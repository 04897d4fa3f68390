/*
 * Stand-in for small-video-record2's DeviceUtils (com.mabeijianxi:small-video-record2, not served
 * here): tells whether the device is made by ZTE, whose storage the app addresses differently.
 */
package com.mabeijianxi.smallvideorecord2;

import android.os.Build;

public class DeviceUtils {

    public static boolean isZte() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("zte");
    }
}
