/*
 * Stand-in for a toast helper of the Aliyun player view (Aliyun's player demo module, not served
 * here), under the short name its callers use: a(context, resId) shows the text briefly.
 */
package com.aliyun.vodplayerview.utils;

import android.content.Context;
import android.widget.Toast;

public class d {

    public static void a(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
