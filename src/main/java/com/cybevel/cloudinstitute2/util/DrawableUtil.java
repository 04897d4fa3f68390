package com.cybevel.cloudinstitute2.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * drawable工具
 */

public class DrawableUtil {
    /**
     * 选择器新建一个stateListDrawable
     */
    public static Drawable createCheckableDrawable(Drawable normal, Drawable checked) {

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checked);
        stateListDrawable.addState(new int[]{}, normal);

        return stateListDrawable;
    }
}
