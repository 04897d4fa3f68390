/*
 * Sets item spacing for a StaggeredGridLayoutManager list and draws nothing. getItemOffsets gives
 * every item its bottom and left gap (vertical) or its right and top gap (horizontal). It adds the
 * opposite edge gap only for items in the first row or the last span, so the gap between two
 * neighbours is not doubled.
 */
package com.cybevel.cloudinstitute.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * StaggerGridItemDecoration
 */

public class StaggeredGridEntrust extends SpacesItemDecorationEntrust {

    public StaggeredGridEntrust(int topBottom, int leftRight, int color) {
        super(topBottom, leftRight, color);
    }

    @Override
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount;//列数
        int childIndex;//item下标
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
        childIndex = parent.getChildAdapterPosition(view);
        spanCount = layoutManager.getSpanCount();
        // A full-span item counts as covering all spans, so its spanIndex plus span size reaches
        // spanCount and it gets the closing edge gap.
        int itemSpanSize = layoutParams.isFullSpan() ? layoutManager.getSpanCount() : 1;

        if (layoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
            // Uses the adapter position. With spanCount 2, positions 0 and 1 get a top gap and
            // position 2 does not, since 2 + 1 - 1 = 2 is not below 2.
            if (childIndex + itemSpanSize - 1 < spanCount) {
                outRect.top = topBottom;
            }

            if (layoutParams.getSpanIndex() + itemSpanSize == spanCount){
                outRect.right = leftRight;
            }
            outRect.bottom = topBottom;
            outRect.left = leftRight;

        } else {
            if (childIndex + itemSpanSize - 1 < spanCount) { //最左边列
                outRect.left = leftRight;
            }
            if (layoutParams.getSpanIndex() + itemSpanSize == spanCount) { //最下边
                outRect.bottom = topBottom;
            }
            outRect.right = leftRight;
            outRect.top = topBottom;
        }

    }

    @Override
    void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }
}
