/*
 * Applies item spacing by handing each call to a helper picked for the RecyclerView's layout
 * manager. The helper is built on first use with color 0, so spacing is reserved but nothing is
 * drawn.
 */
package com.cybevel.cloudinstitute.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 条目间距：按RecyclerView的布局管理器选用Linear、Grid或StaggeredGrid的实现
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * leftRight and topBottom are passed unchanged to whichever helper is built.
     */
    private int leftRight;
    private int topBottom;
    private SpacesItemDecorationEntrust mEntrust;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    /**
     * Built once from the first layout manager seen and then cached, so changing the list's layout
     * manager later keeps the first helper. GridLayoutManager extends LinearLayoutManager, so it
     * must be tested before the linear fallback.
     */
    private SpacesItemDecorationEntrust getEntrust(RecyclerView.LayoutManager manager) {
        if (mEntrust == null) {
            if (manager instanceof GridLayoutManager) {
                mEntrust = new GridEntrust(leftRight, topBottom, 0);
            } else if (manager instanceof StaggeredGridLayoutManager) {
                mEntrust = new StaggeredGridEntrust(leftRight, topBottom, 0);
            } else {
                mEntrust = new LinearEntrust(leftRight, topBottom, 0);
            }
        }
        return mEntrust;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Drawing and offsets both go through the same cached helper, so the space reserved and
        // the space painted agree.
        getEntrust(parent.getLayoutManager()).onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        getEntrust(parent.getLayoutManager()).getItemOffsets(outRect, view, parent, state);
    }
}
