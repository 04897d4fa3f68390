/*
 * Looks up drawables, colors and color state lists through ContextCompat, using the context from
 * CommonModule.getContext(). It applies them to views: list dividers, a compound drawable on one
 * side of a TextView, and margins in pixels. The compound-drawable helpers all pass through one
 * private method keyed by a side index.
 */
package com.cybevel.cloudinstitute2.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute2.R;
import com.cybevel.cloudinstitute2.common.CommonModule;

/**
 * 资源文件有关的工具类
 */

public class ResourceUtil {

    public static Context getAppContext() {
        return CommonModule.getContext();
    }

    /**
     * 设置ListView的分割线
     */
    public static void setListDivider(ListView listView) {
        if (listView != null) {
            listView.setDivider(ResourceUtil.getDrawable(R.color.common_divider));
            // The divider height is 1 pixel and is not scaled for screen density.
            listView.setDividerHeight(1);
        }
    }

    /**
     * 获取图标
     */
    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(getAppContext(), id);
    }

    /**
     * 获取颜色
     */
    public static int getColor(int id) {
        return ContextCompat.getColor(getAppContext(), id);
    }

    /**
     * 获取颜色状态
     */
    public static ColorStateList getColorStateList(int id) {
        return ContextCompat.getColorStateList(getAppContext(), id);
    }

    /**
     * A pos of 0, 1, 2 or 3 places the drawable on the left, right, top or bottom; any other pos
     * leaves the TextView unchanged. A resId of -1 clears all four sides, and that branch needs a
     * non-null textView. Each call replaces all four sides, so setting a left drawable removes an
     * existing right one.
     */
    private static void setCompoundDrawable(TextView textView, int resId, int pos) {
        if (resId != -1) {
            Drawable drawable = getDrawable(resId);
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's existing bounds, which start
                // empty. Without setting them to the minimum size first, the drawable would not be
                // visible.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                if (textView != null) {
                    switch (pos) {
                        case 0:
                            textView.setCompoundDrawables(drawable, null, null, null); // 左
                            break;
                        case 1:
                            textView.setCompoundDrawables(null, null, drawable, null); // 右
                            break;
                        case 2:
                            textView.setCompoundDrawables(null, drawable, null, null); // 上
                            break;
                        case 3:
                            textView.setCompoundDrawables(null, null, null, drawable); // 下
                            break;
                    }
                }
            }
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    public static void setLeftDrawable(TextView textView, int resId) {
        setCompoundDrawable(textView, resId, 0);
    }

    public static void setRightDrawable(TextView textView, int resId) {
        setCompoundDrawable(textView, resId, 1);
    }

    public static void setTopDrawable(TextView textView, int resId) {
        setCompoundDrawable(textView, resId, 2);
    }

    public static void setMargins2(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            // Changing the params object in place does not trigger a layout pass, so requestLayout
            // is needed for the new margins to take effect.
            view.requestLayout();
        }
    }
}
