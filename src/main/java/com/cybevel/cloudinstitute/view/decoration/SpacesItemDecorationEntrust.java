/*
 * Base for the spacing helpers used by SpacesItemDecoration. It stores horizontal and vertical
 * spacing plus an optional color drawable, and subclasses supply the offset and drawing logic.
 */
package com.cybevel.cloudinstitute.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * SpacesItemDecoration按布局管理器委托的间距实现；color为0时只留间距不绘制
 */
public abstract class SpacesItemDecorationEntrust {

    protected int leftRight;
    protected int topBottom;
    /**
     * Null when color is 0, so subclasses must check it before drawing.
     */
    protected Drawable mDivider;

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        if (color != 0) {
            mDivider = new ColorDrawable(color);
        }
    }

    /**
     * Package-private, so implementations must live in this package.
     */
    abstract void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state);

    abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);
}
