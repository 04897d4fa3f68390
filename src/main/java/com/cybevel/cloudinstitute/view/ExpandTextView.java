/*
 * Switches between an ellipsized state capped at mMaxLine lines and an unlimited expanded state.
 * mExpanded records which is showing, so a new cap set while expanded only applies at the next
 * shrink.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可展开/收起的文字：收起时最多显示setTextMaxLine设置的行数（默认2行）
 */
public class ExpandTextView extends TextView {

    private int mMaxLine = 2;
    private boolean mExpanded;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(mMaxLine);
    }

    public void setTextMaxLine(int maxLine) {
        mMaxLine = maxLine;
        if (!mExpanded) {
            setMaxLines(maxLine);
        }
    }

    public void expand() {
        mExpanded = true;
        setMaxLines(Integer.MAX_VALUE);
    }

    public void shrink() {
        mExpanded = false;
        setMaxLines(mMaxLine);
    }

    /**
     * 全部展开时文字的行数；未布局时按屏幕宽度计算
     */
    public int getExpandShowTextLines() {
        // Uses a fresh StaticLayout, so it answers before layout and ignores the current line cap.
        // For example, on a 1080-pixel screen with 20+20 padding and no width yet, it lays out at
        // 1040.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        width -= getPaddingLeft() + getPaddingRight();
        // Padding wider than the view gives 0 lines instead of building a layout with no width.
        if (width <= 0) {
            return 0;
        }
        StaticLayout layout = new StaticLayout(getText(), getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getLineCount();
    }
}
