/*
 * A BaseScrollBar given a colour and a height through its constructor, adding nothing else.
 */
package com.selrovan.view.indicator.slidebar;

import android.content.Context;
import android.support.annotation.ColorInt;

/**
 * 纯色滚动条，显示在Tab的底部
 */
public class ColorBar extends BaseScrollBar {

    public ColorBar(Context context, @ColorInt int color, int height) {
        super(context, color, height);
    }
}
