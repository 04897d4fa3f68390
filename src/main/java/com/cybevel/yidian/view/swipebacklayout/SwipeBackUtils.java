/*
 * On API level R (30) and newer, marks the Activity translucent with setTranslucent(true); on
 * older versions it does nothing.
 */
package com.cybevel.yidian.view.swipebacklayout;

import android.app.Activity;
import android.os.Build;

/**
 * 滑动返回工具
 */
public class SwipeBackUtils {

    /**
     * 页面滑出前把窗口设为半透明，滑动时露出下面的页面
     */
    public static void prepareActivity(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
