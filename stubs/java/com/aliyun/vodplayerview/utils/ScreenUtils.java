/*
 * Stand-in for a screen helper of the Aliyun player view (Aliyun's player demo module, not served
 * here): getWidth(context) is the screen width in pixels.
 */
package com.aliyun.vodplayerview.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
