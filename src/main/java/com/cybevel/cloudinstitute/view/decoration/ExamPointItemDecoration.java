/*
 * Reserves a strip under every RecyclerView item and paints it light grey across that item's
 * width. The strip is as many pixels as the screen density truncated, but at least 1.
 */
package com.cybevel.cloudinstitute.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 考点列表的分割线：每个条目下方一条1dp浅灰线
 */
public class ExamPointItemDecoration extends RecyclerView.ItemDecoration {

    private int mHeight;
    private Paint mPaint = new Paint();

    public ExamPointItemDecoration(Context context) {
        // Examples: density 1.5 gives 1px, density 3.0 gives 3px, and density 0.75 truncates to 0,
        // which max raises to 1.
        mHeight = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The bottom offset makes room under each item; onDraw then fills exactly that space.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The strip runs from the child's left to its right edge and is drawn under each
            // visible child, the last one included.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHeight, mPaint);
        }
    }
}
