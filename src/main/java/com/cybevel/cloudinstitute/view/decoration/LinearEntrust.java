/*
 * Adds spacing between the items of a RecyclerView laid out by LinearLayoutManager and paints the
 * base class's mDivider drawable into it. getItemOffsets gives each item its cross-axis margins on
 * both sides and a gap before it along the scroll axis, with an extra trailing gap only for the
 * last adapter item. onDraw draws a bar in the gap after each attached child except the last one
 * attached.
 */
package com.cybevel.cloudinstitute.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分割线 Linear类
 */

public class LinearEntrust extends SpacesItemDecorationEntrust {
    public LinearEntrust(int leftRight, int topBottom, int color) {
        super(leftRight, topBottom, color);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // Nothing is drawn when no drawable was supplied or no children are attached.
        if (mDivider == null || linearLayoutManager.getChildCount() == 0)
            return;

        //绘制 右间距和下间距
        final int childCount = parent.getChildCount();

        if (linearLayoutManager.getOrientation() == OrientationHelper.VERTICAL) {
            // Stopping at childCount - 1 leaves the last attached child without a bar after it, so
            // the list's trailing gap stays unpainted.
            for (int i = 0; i < childCount - 1; i++) {
                //相对于Item的中心左右两边各扩展 divider宽度一半留出绘制空间
                //例如左右divider为20px,则往左右两边各扩展10px绘制空间, 然后不绘制ItemView,只绘制 两边的divider

                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Integer division: with this decoration alone the top inset equals topBottom, so
                // this is (topBottom + 1 - topBottom) / 2 = 0. The bar then starts at the child's
                // bottom and fills the next item's top offset of topBottom.
                float dividerTop = (linearLayoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2;

                // The bar is inset by the leftRight margin on both sides, so it lines up with the
                // items' horizontal offsets.
                int dl = linearLayoutManager.getLeftDecorationWidth(child);
                int dr = parent.getWidth() - linearLayoutManager.getLeftDecorationWidth(child);
                int dt = (int) (child.getBottom() + dividerTop);
                int db = dt + topBottom;

                mDivider.setBounds(dl, dt, dr, db);
                mDivider.draw(c);
            }

        } else {
            for (int i = 0; i < childCount - 1; i++) {
                //相对于Item的中心上下两边各扩展 divider宽度一半留出绘制空间
                //例如左右divider为20px,则往左右两边各扩展10px绘制空间, 然后不绘制ItemView,只绘制 两边的divider

                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Same reasoning on the other axis: this is 0 with this decoration alone, and the
                // bar fills the next item's left offset.
                float dividerLeft = (linearLayoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2;

                int dl = (int) (child.getRight() + dividerLeft);
                int dr = dl + leftRight;
                int dt = linearLayoutManager.getTopDecorationHeight(child);
                int db = parent.getHeight() - linearLayoutManager.getTopDecorationHeight(child);

                mDivider.setBounds(dl, dt, dr, db);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example, vertical with topBottom 8 and three items: each gets top 8 and only the last
        // gets bottom 8, so every gap, including both ends, is 8 px.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (linearLayoutManager.getOrientation() == OrientationHelper.VERTICAL) {
            if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() - 1) {
                outRect.bottom = topBottom;
            }

            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;
        } else {
            if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() - 1) {
                outRect.right = leftRight;
            }

            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }
    }
}
