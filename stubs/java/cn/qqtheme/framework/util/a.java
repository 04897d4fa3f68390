/*
 * Stand-in for AndroidPicker's ConvertUtils (cn.qqtheme.framework:WheelPicker, not served here),
 * under the short names its callers use: a(..) turns dp into pixels.
 */
package cn.qqtheme.framework.util;

import android.content.Context;

public class a {

    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
