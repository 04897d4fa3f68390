/*
 * Switches the status bar between visual styles. setStatusBarMode sets dark icons on a light bar
 * through vendor window flags reached by reflection for MIUI and Flyme, and then sets the standard
 * light-status-bar flag on Android 6.0 and later. setStatusBarStyle can make the bar transparent
 * with content drawn under it, and sets or clears the dark-icon flag. getSystemProperty reads a
 * hidden system property by reflection, which MiuiUtils relies on.
 */
package com.cybevel.cloudinstitute.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 状态栏样式工具
 */
public class StatusBarUtils {

    /**
     * 设置状态栏为浅色背景、深色图标文字
     *
     * @param type 1:MIUI 2:Flyme 3:Android 6.0及以上
     */
    public static void setStatusBarMode(Activity activity, int type) {
        Window window = activity.getWindow();
        try {
            if (type == 1) {
                // For MIUI, reads the vendor dark-mode flag from a hidden LayoutParams class and
                // passes it as both value and mask to setExtraFlags, so only that bit is turned
                // on.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                window.getClass().getMethod("setExtraFlags", int.class, int.class).invoke(window, darkFlag, darkFlag);
            } else if (type == 2) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // For Flyme, ORs the vendor dark-icon constant into the attributes' vendor flag
                // field. setAttributes then writes the changed attributes back to the window.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                meizuFlags.setInt(lp, meizuFlags.getInt(lp) | darkFlag.getInt(null));
                window.setAttributes(lp);
            }
        } catch (Exception e) {
            // A missing class, field or method is only logged, and the 6.0 step below still runs;
            // any type other than 1 or 2 gets only that step.
            e.printStackTrace();
        }
        // 6.0及以上各系统（含新版MIUI）都加上系统的浅色状态栏标志
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * @param darkText    状态栏图标文字是否为深色（6.0及以上生效）
     * @param transparent 是否透明状态栏、内容延伸到状态栏下（5.0及以上生效）
     */
    public static void setStatusBarStyle(Activity activity, boolean darkText, boolean transparent) {
        // Below 5.0 nothing changes, because setStatusBarColor and the bar-background flag need
        // API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Starts from the current visibility flags so that bits set elsewhere are kept.
        int flags = decorView.getSystemUiVisibility();
        if (transparent) {
            // The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
            // because setStatusBarColor only takes effect with that flag. The layout flags let
            // content extend under the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // darkText false clears the flag, so the same call can switch back to light icons.
        // transparent false leaves the earlier window flags as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkText) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 读取系统属性，读不到时返回null
     */
    public static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            // The target is null because get is static. Any reflection failure falls through to
            // null.
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
