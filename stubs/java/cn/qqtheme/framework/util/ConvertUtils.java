/*
 * Stand-in for AndroidPicker's ConvertUtils (cn.qqtheme.framework:WheelPicker, not served here):
 * toPx(..) turns dp into pixels.
 */
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
