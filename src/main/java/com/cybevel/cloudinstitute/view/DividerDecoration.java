/*
 * Draws a thin colored line between RecyclerView items by reserving space above each qualifying
 * row in getItemOffsets and painting a rectangle into that gap in onDraw. Both methods use
 * hasDividerOnBottom, so the space and the drawing stay in step.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * 描述:recyclerview分隔线
 */

public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Holds the thickness already converted to pixels and truncated by the int cast: 1dp at
     * density 1.5 gives 1.5, stored as 1.
     */
    private int mHeightDp;
    private final Paint mPaint;

    public DividerDecoration(Context context) {
        // The default divider is black at alpha 0x33, about 20% opacity, and 1dp thick.
        this(context, Color.argb(0x33, 0x00, 0x00, 0x00), 1);
    }

    public DividerDecoration(Context context, int color, float dp) {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        mHeightDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDividerOnBottom(view, parent, state)) {
            // The space is taken on the item's top edge, which is where onDraw paints the line.
            outRect.set(0, mHeightDp, 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    private boolean hasDividerOnBottom(View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Both this row and the next are checked, so a row directly above a type-273 row gets no
        // divider either.
        int position = lp.getViewAdapterPosition();
        // no divider next to items of view type 273
        return position < state.getItemCount()
                && parent.getAdapter().getItemViewType(position) != 273
                && parent.getAdapter().getItemViewType(position + 1) != 273;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDividerOnBottom(child, parent, state)) {
                // The rectangle spans the child's width and the mHeightDp pixels just above its
                // top, the gap that getItemOffsets reserved.
                c.drawRect(child.getLeft(), child.getTop() - mHeightDp, child.getRight(), child.getTop(), mPaint);
            }
        }
    }
}
