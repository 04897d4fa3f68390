/*
 * Stand-in for a toast helper of the Aliyun player view (Aliyun's player demo module, not served
 * here): show(context, resId) shows the text briefly.
 */
package com.aliyun.vodplayerview.utils;

import android.content.Context;
import android.widget.Toast;

public class FixedToastUtils {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
