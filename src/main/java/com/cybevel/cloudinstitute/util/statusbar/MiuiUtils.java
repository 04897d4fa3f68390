/*
 * Treats the device as MIUI when the MIUI version-name property is non-empty; a failed read gives
 * null and so false.
 */
package com.cybevel.cloudinstitute.util.statusbar;

import android.text.TextUtils;

/**
 * 小米MIUI系统判断
 */
public class MiuiUtils {

    public static boolean isMiui() {
        return !TextUtils.isEmpty(StatusBarUtils.getSystemProperty("ro.miui.ui.version.name"));
    }
}
