/*
 * Reserves mHeight pixels under each item through the item offsets and paints a rectangle of that
 * height into the gap, inset by mMargin on both sides. The one adapter position set by
 * setNoDividerPosition gets neither the space nor the line.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表的分割线：画在条目下方，左右各缩进margin，可指定一个不画分割线的位置（如头部）
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int mMargin;
    private int mHeight;
    private Paint mPaint = new Paint();
    /**
     * -1 also equals RecyclerView's NO_POSITION, so a child without an adapter position matches it
     * and gets no divider.
     */
    private int mNoDividerPosition = -1;

    public DividerItemDecoration(Context context, int margin, int height, int color) {
        mMargin = margin;
        mHeight = height;
        mPaint.setColor(color);
    }

    public void setNoDividerPosition(int position) {
        mNoDividerPosition = position;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == mNoDividerPosition) {
            outRect.setEmpty();
        } else {
            outRect.set(0, 0, 0, mHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) != mNoDividerPosition) {
                // For example, margin 16 and height 2 on a child spanning 0..1080 with bottom 200
                // paint x 16..1064 and y 200..202.
                c.drawRect(child.getLeft() + mMargin, child.getBottom(), child.getRight() - mMargin, child.getBottom() + mHeight, mPaint);
            }
        }
    }
}
