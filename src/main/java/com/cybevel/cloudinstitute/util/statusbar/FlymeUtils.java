/*
 * Detects Flyme by a case-insensitive search for "flyme" in the build display string.
 */
package com.cybevel.cloudinstitute.util.statusbar;

import android.os.Build;

/**
 * 魅族Flyme系统判断
 */
public class FlymeUtils {

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
