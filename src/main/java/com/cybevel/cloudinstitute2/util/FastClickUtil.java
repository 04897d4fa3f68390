/*
 * Blocks repeated clicks by keeping only the most recent accepted key and its time, in static
 * fields shared by all callers. Every overload turns its argument into a string key and calls the
 * two-argument String version. The default interval is 1000 ms.
 */
package com.cybevel.cloudinstitute2.util;

import android.util.Log;
import android.view.View;

/**
 *  防止短时间内重复点击的工具类
 */

public class FastClickUtil {
    private static long lastClickTime = 0;
    private static long minIntervalMs = 1000;
    private static String lastClickKey = "-1";

    public static boolean isFastClick(String key) {
        return isFastClick(key, minIntervalMs);
    }

    public static boolean isFastClick(int resId) {
        return isFastClick(String.valueOf(resId), minIntervalMs);
    }

    public static boolean isFastClick(int resId, long intervalTime) {
        return isFastClick(String.valueOf(resId), intervalTime);
    }

    public static boolean isFastClick(View view, long intervalTime) {
        if (view == null) {
            return false;
        }
        return isFastClick(String.valueOf(view.getId()), intervalTime);
    }

    /**
     * 是否调用频繁(防止多个按钮连续造成的误判)
     * @param key
     * @param intervalTime
     * @return
     */
    public static boolean isFastClick(String key, long intervalTime) {
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - lastClickTime;
        // Only a repeat of the same key inside the interval is blocked, and a blocked call does
        // not refresh the stored time. With 1000 ms, "a" passes at t=1000, is blocked at t=1500
        // and passes again at t=2100. A different key in between resets the tracking.
        if (lastClickKey.equals(key) && lastClickTime > 0 && diffTime < intervalTime) {
            Log.e("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        lastClickTime = currentTime;
        lastClickKey = key;
        return false;
    }
}
