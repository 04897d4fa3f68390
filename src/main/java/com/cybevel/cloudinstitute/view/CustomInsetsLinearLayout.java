/*
 * Keeps only the bottom system-window inset as padding, so the keyboard still pushes content up in
 * a full-screen page.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 沉浸式页面中只保留底部（软键盘）的系统窗口边距，内容可延伸到状态栏下面
 */
public class CustomInsetsLinearLayout extends LinearLayout {

    public CustomInsetsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Left, top and right are zeroed before the default handling runs, so nothing is padded
        // under the status bar.
        insets.left = 0;
        insets.top = 0;
        insets.right = 0;
        return super.fitSystemWindows(insets);
    }
}
