/*
 * Reports whether a Context can still be used: null gives false, an Activity gives false once it
 * is finishing or, on API 17 and above, destroyed, and any other Context gives true.
 */
package com.cybevel.cloudinstitute2.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class ContextUtil {
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
        }

        // isDestroyed exists only from API 17, so older devices rely on the isFinishing check
        // alone.
        if (Build.VERSION.SDK_INT >= 17) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed()) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }
}
