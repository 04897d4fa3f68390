/*
 * Adds spacing around each cell of a RecyclerView laid out by GridLayoutManager and paints the
 * base class's mDivider drawable into those gaps. getItemOffsets reserves the space: in vertical
 * layouts every item gets a left and a bottom gap, the first row also gets a top gap and the last
 * column a right gap, and horizontal layouts swap the axes. onDraw then places bars in the gaps,
 * working from each child's bounds, its span index and size, and the insets the layout manager
 * reports. Both methods cast the layout manager to GridLayoutManager, so the decoration only works
 * in a grid.
 */
package com.cybevel.cloudinstitute.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分割线 GridView类
 */

public class GridEntrust extends SpacesItemDecorationEntrust {
    public GridEntrust(int leftRight, int topBottom, int color) {
        super(leftRight, topBottom, color);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();

        // Nothing is drawn when the base class has no drawable or no children are attached.
        if (mDivider == null || gridLayoutManager.getChildCount() == 0)
            return;

        int spanCount = gridLayoutManager.getSpanCount();

        //绘制间距
        final int childCount = parent.getChildCount();

        if (gridLayoutManager.getOrientation() == OrientationHelper.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                //相对于Item的中心左右两边各扩展 divider宽度一半留出绘制空间
                //例如左右divider为20px,则往左右两边各扩展10px绘制空间, 然后不绘制ItemView,只绘制 两边的divider

                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int childPosition = parent.getChildAdapterPosition(child);
                int spanSize = spanSizeLookup.getSpanSize(childPosition);
                int spanIndex = spanSizeLookup.getSpanIndex(childPosition, gridLayoutManager.getSpanCount());
                // The operands are ints, so the division truncates before the float conversion.
                // With this decoration alone, the left inset equals leftRight and the bottom inset
                // equals topBottom, so each value is (x + 1 - x) / 2 = 1 / 2 = 0 and bars sit
                // flush against the child edges.
                float dividerLeft = (gridLayoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2;
                float dividerTop = (gridLayoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;

                // A child is past the first row when position + spanSize exceeds spanCount. With
                // spanCount 3 and single-span items, position 2 gives 3 <= 3 (first row) and
                // position 3 gives 4 > 3 (later row). Positions are adapter positions, not span
                // positions.
                if ((childPosition + spanSize) <= gridLayoutManager.getSpanCount() ? false : true) {//不在第一行
                    // Only the first cell of a later row draws the horizontal bar, so each row gap
                    // is painted once. The bar spans the parent width less the left inset on both
                    // sides and fills the topBottom band just above the child.
                    if (spanIndex == 0) {
                        int dl = gridLayoutManager.getLeftDecorationWidth(child);
                        int dr = parent.getWidth() - gridLayoutManager.getLeftDecorationWidth(child);
                        int dt = (int) (child.getTop() - dividerTop) - topBottom;
                        int db = dt + topBottom;

                        mDivider.setBounds(dl, dt, dr, db);
                        mDivider.draw(c);
                    }
                }

                // Every cell that does not end at the last span gets a vertical bar in the
                // leftRight band to its right, which is the next cell's left offset. In rows after
                // the first, the bar's top is raised by dividerTop (the same test as above,
                // written as position + spanSize - 1 >= spanCount).
                if (spanIndex + spanSize == spanCount ? false : true) {//不在最后一列
                    int dl = (int) (child.getRight() + dividerLeft);
                    int dr = dl + leftRight;
                    int dt = child.getTop();
                    if (childPosition + spanSize - 1 >= spanCount) {
                        dt = (int) (dt - dividerTop);
                    }
                    int db = (int) (child.getBottom() + dividerTop);

                    mDivider.setBounds(dl, dt, dr, db);
                    mDivider.draw(c);
                }
            }
        } else {
            // The mirror of the vertical case: setBounds receives (dt, dl, db, dr), so in this
            // branch dt and db hold x coordinates and dl and dr hold y coordinates.
            for (int i = 0; i < childCount; i++) {
                //相对于Item的中心上下两边各扩展 divider宽度一半留出绘制空间
                //例如左右divider为20px,则往左右两边各扩展10px绘制空间, 然后不绘制ItemView,只绘制 两边的divider

                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int childPosition = parent.getChildAdapterPosition(child);
                int spanSize = spanSizeLookup.getSpanSize(childPosition);
                int spanIndex = spanSizeLookup.getSpanIndex(childPosition, gridLayoutManager.getSpanCount());
                float dividerLeft = (gridLayoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                float dividerTop = (gridLayoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2;

                if ((childPosition + spanSize) <= gridLayoutManager.getSpanCount() ? false : true) {//不在第一列
                    // The first cell of each later column paints a vertical bar over the leftRight
                    // band to its left, spanning the parent height.
                    if (spanIndex == 0) {
                        int dt = (int) (child.getLeft() - dividerLeft) - leftRight;
                        int db = dt + leftRight;
                        int dl = gridLayoutManager.getRightDecorationWidth(child);
                        int dr = parent.getHeight() - gridLayoutManager.getTopDecorationHeight(child);

                        mDivider.setBounds(dt, dl, db, dr);
                        mDivider.draw(c);
                    }
                }

                // Cells that do not end at the last span get a bar below them, leftRight thick,
                // starting at the child's bottom.
                if (spanIndex + spanSize == spanCount ? false : true) {//不在最后一行
                    int dt = child.getLeft();
                    if (childPosition + spanSize - 1 >= spanCount) {
                        dt = (int) (dt - dividerLeft);
                    }
                    int db = (int) (child.getRight() + dividerTop);
                    int dl = (int) (child.getBottom() + dividerLeft);
                    int dr = dl + leftRight;

                    mDivider.setBounds(dt, dl, db, dr);
                    mDivider.draw(c);
                }
            }
        }
    }

    /**
     * Span data comes from the child's GridLayoutManager.LayoutParams rather than the lookup.
     * Example, vertical with spanCount 3, leftRight 10 and a row of three single-span cells: each
     * cell gets left 10, and the last also gets right 10, so the outer edges and the inner gaps
     * are all 10 px wide, never 20.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int childPosition = parent.getChildAdapterPosition(view);
        int spanCount = gridLayoutManager.getSpanCount();

        if (gridLayoutManager.getOrientation() == OrientationHelper.VERTICAL) {
            if (childPosition + params.getSpanSize() - 1 < spanCount) { //第一行设置顶部间距
                outRect.top = topBottom;
            }
            if (params.getSpanIndex() + params.getSpanSize() == spanCount) {//最后一列设置右边间距
                outRect.right = leftRight;
            }

            outRect.bottom = topBottom;
            outRect.left = leftRight;
        } else {
            if (childPosition + params.getSpanSize() - 1 < spanCount) { //第一列设置左边间距
                outRect.left = leftRight;
            }
            if (params.getSpanIndex() + params.getSpanSize() == spanCount) {//最后一行设置底部间距
                outRect.bottom = topBottom;
            }

            outRect.right = leftRight;
            outRect.top = topBottom;
        }
    }
}
