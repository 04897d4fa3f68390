/*
 * Builds drawables for UI use. One is a two-state selector that swaps images when a view is
 * checked. The other is a JPEG copy of a bitmap, saved under a cache path named by the current
 * time in milliseconds.
 */
package com.cybevel.cloudinstitute2.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;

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
        // StateListDrawable picks the first entry that matches, and the empty state set matches
        // everything, so this fallback must stay after the checked entry.
        stateListDrawable.addState(new int[]{}, normal);

        return stateListDrawable;
    }

    /**
     * 把位图存为缓存目录下的jpg文件，返回该文件
     */
    public static File saveBitmapFile(Context context, Bitmap bitmap) {
        File file = new File(CacheDirUtil.getDirPath(context, System.currentTimeMillis() + ".jpg"));
        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG);
        return file;
    }
}
