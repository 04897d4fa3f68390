/*
 * Treats the device as EMUI when the ro.build.version.emui property, read through StatusBarUtils,
 * is non-empty; a null or empty value means it is not EMUI.
 */
package com.cybevel.cloudinstitute2.util.statusbar;

import android.text.TextUtils;

import com.cybevel.cloudinstitute.util.statusbar.StatusBarUtils;

/**
 * 华为EMUI系统判断
 */

public class EmuiChecker {

    public static boolean isEmui() {
        return !TextUtils.isEmpty(StatusBarUtils.getSystemProperty("ro.build.version.emui"));
    }
}
