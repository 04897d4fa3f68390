/*
 * Reads the installed package's versionCode through the application instance's package manager.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;

import com.cybevel.cloudinstitute.base.BaseApplication;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * 当前安装包的versionCode，取不到时返回0
     */
    public static int getVersionCode() {
        Context context = BaseApplication.getInstance();
        // Any failure, such as a package lookup that throws, yields 0, so callers cannot tell 0
        // apart from an error.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
