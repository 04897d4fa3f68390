/*
 * Places children left to right and wraps to a new row when the next child would pass the
 * available width. Measuring and placing are static so that FlowRadioGroup can reuse them.
 * Measuring must run before placing, which reads measured sizes, and both use the same wrap test
 * so the rows match. Margins count toward each child's footprint, which is why the layout-params
 * overrides build MarginLayoutParams.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子视图从左到右排列，一行放不下时换行
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = measureFlow(this, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutFlow(this, r - l);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * 测量子视图，返回按流式排列需要的宽高
     */
    static int[] measureFlow(ViewGroup group, int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = group.getPaddingLeft() + group.getPaddingRight();
        int verticalPadding = group.getPaddingTop() + group.getPaddingBottom();
        // An UNSPECIFIED width means no wrapping at all, so every child goes on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // GONE children take no space and never cause a wrap.
            if (child.getVisibility() == GONE) {
                continue;
            }
            int[] margins = margins(child);
            LayoutParams lp = child.getLayoutParams();
            // Padding and this child's margins are passed as used space, so MATCH_PARENT and size
            // limits leave room for them.
            child.measure(getChildMeasureSpec(widthMeasureSpec, horizontalPadding + margins[0] + margins[2], lp.width),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding + margins[1] + margins[3], lp.height));
            int w = child.getMeasuredWidth() + margins[0] + margins[2];
            int h = child.getMeasuredHeight() + margins[1] + margins[3];
            // The x > 0 check keeps a child wider than the row on a row of its own rather than
            // after an empty row. For example, with maxWidth 300 and widths 120, 120, 120, the
            // third gives 360 > 300 and wraps, and y grows by the first row's height.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            usedWidth = Math.max(usedWidth, x);
        }
        // Height is the finished rows plus the last row, and resolveSize clamps both values to the
        // spec's limits. With no visible children only the padding remains.
        return new int[]{resolveSize(usedWidth + horizontalPadding, widthMeasureSpec),
                resolveSize(y + rowHeight + verticalPadding, heightMeasureSpec)};
    }

    /**
     * 按流式排列摆放已测量的子视图
     */
    static void layoutFlow(ViewGroup group, int width) {
        // The wrap edge is the width minus the right padding, and x starts after the left padding.
        // The usable width therefore equals measureFlow's maxWidth when the view gets its measured
        // width.
        int maxWidth = width - group.getPaddingRight();
        int x = group.getPaddingLeft();
        int y = group.getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int[] margins = margins(child);
            int w = child.getMeasuredWidth() + margins[0] + margins[2];
            int h = child.getMeasuredHeight() + margins[1] + margins[3];
            if (x > group.getPaddingLeft() && x + w > maxWidth) {
                y += rowHeight;
                x = group.getPaddingLeft();
                rowHeight = 0;
            }
            // The margins offset the child inside its slot, and the advance w includes both side
            // margins.
            int left = x + margins[0];
            int top = y + margins[1];
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    /**
     * Returns left, top, right and bottom in that order; params without margins give zeros.
     */
    private static int[] margins(View child) {
        LayoutParams lp = child.getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            MarginLayoutParams mlp = (MarginLayoutParams) lp;
            return new int[]{mlp.leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin};
        }
        return new int[4];
    }
}
