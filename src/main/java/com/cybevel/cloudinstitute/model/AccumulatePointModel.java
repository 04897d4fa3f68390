/*
 * Fills one points-task list row from an AccumulatePointBean: the app name and category name go
 * into the two text views, and the bean's icon resource id becomes the image view's background.
 */
package com.cybevel.cloudinstitute.model;

import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.data.AccumulatePointBean;

/**
 * 积分任务条目公共设置
 */
public class AccumulatePointModel {
    /**
     * All three views are dereferenced directly, so each must be non-null; the icon is applied as
     * a background drawable, not as the image source.
     */
    public static void setAccumulatePointItem(AccumulatePointBean accumulatePointBean,
                                              TextView tvAppName,
                                              TextView tvCategoryName,
                                              ImageView imgIcon) {
        tvAppName.setText(accumulatePointBean.getApp_name());
        tvCategoryName.setText(accumulatePointBean.getCategory_name());
        imgIcon.setBackgroundResource(accumulatePointBean.getIcon_resId());
    }
}
