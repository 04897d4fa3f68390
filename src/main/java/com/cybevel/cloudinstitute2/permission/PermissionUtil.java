/*
 * Package-private helpers for runtime permission checks that take an Activity, a support Fragment
 * or a platform Fragment as a plain Object and branch on its type. Below Android 6.0 (API 23),
 * findDeniedPermissions reports nothing as denied, and the platform-Fragment rationale check
 * returns false.
 */
package com.cybevel.cloudinstitute2.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限(6.0或以上版本)辅助类
 */
final class PermissionUtil {

    static boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 找出被拒绝的权限
     */
    static List<String> findDeniedPermissions(Activity activity, String... deniedPermissions) {
        // A null activity gives null, not an empty list; isListEmpty treats both results the same
        // way.
        if (activity == null) {
            return null;
        }
        List<String> denyPermissions = new ArrayList<String>();
        // Below API 23 the loop is skipped, so every permission counts as granted; for example,
        // asking for two permissions on API 22 returns an empty list.
        if (isOverMarshmallow()) {
            for (String permission : deniedPermissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    denyPermissions.add(permission);
                }
            }
        }
        return denyPermissions;
    }

    static boolean shouldShowRationale(Object object, String deniedPermission) {
        if (object instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) object, deniedPermission);
        }
        if (object instanceof Fragment) {
            return ((Fragment) object).shouldShowRequestPermissionRationale(deniedPermission);
        }
        if (object instanceof android.app.Fragment) {
            // The platform Fragment method exists only from API 23, so the version test
            // short-circuits before the call on older devices.
            return isOverMarshmallow() && ((android.app.Fragment) object).shouldShowRequestPermissionRationale(deniedPermission);
        }
        // Any other type, including null, gets false.
        return false;
    }

    /**
     * Get activity.
     *
     * @param object {@link Activity} or {@link Fragment} or {@link android.app.Fragment}.
     */
    static Activity getActivity2(Object object) {
        if (object instanceof Activity) {
            return (Activity) object;
        }
        if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        }
        if (object instanceof android.app.Fragment) {
            return ((android.app.Fragment) object).getActivity();
        }
        // Unsupported types and null give null; a Fragment that is not attached to an activity can
        // also yield null from getActivity.
        return null;
    }

    static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
