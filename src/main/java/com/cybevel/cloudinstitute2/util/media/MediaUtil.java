/*
 * Sets or clears FLAG_FULLSCREEN on the Activity's window, which hides or shows the status bar for
 * switching between full-screen and normal playback.
 */
package com.cybevel.cloudinstitute2.util.media;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 视频播放相关工具
 */

public class MediaUtil {

    /**
     * 切换全屏（隐藏/显示状态栏）
     */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
