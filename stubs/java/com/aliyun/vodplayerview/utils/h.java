/*
 * Stand-in for a screen helper of the Aliyun player view (Aliyun's player demo module, not served
 * here), under the short name its callers use: a(context) is the screen width in pixels.
 */
package com.aliyun.vodplayerview.utils;

import android.content.Context;

public class h {

    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
