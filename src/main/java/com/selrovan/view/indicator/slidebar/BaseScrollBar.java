/*
 * Draws a scroll bar as a plain View filled with one color; the indicator places it by its
 * gravity, which defaults to BOTTOM. A height or width of 0 means the bar follows the tab's size.
 * onScroll does nothing, so the bar's look does not change as the pages scroll.
 */
package com.selrovan.view.indicator.slidebar;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.View;

/**
 * 滚动条助手基类，使用颜色设置滚动条，滚动条默认显示在Tab的底部
 *
 */
public class BaseScrollBar implements ScrollBar {
    protected int height;
    protected int width;
    protected ScrollBar.Gravity gravity;

    /**
     * Holds only the constructor's color; setColor repaints the view but does not update this
     * field.
     */
    protected int color;
    protected View bar;

    /**
     * @param color  　颜色
     * @param height 　高度
     */
    public BaseScrollBar(Context context, @ColorInt int color, int height) {
        this(context, color, height, ScrollBar.Gravity.BOTTOM);
    }

    /**
     * @param color   　颜色
     * @param height　高度
     * @param gravity 　方向
     */
    public BaseScrollBar(Context context, @ColorInt int color, int height, ScrollBar.Gravity gravity) {
        // The view has to exist before setColor, which paints the view's background.
        this.bar = new View(context);
        this.color = color;
        setColor(color);
        this.height = height;
        this.gravity = gravity;
    }

    public void setColor(@ColorInt int color) {
        bar.setBackgroundColor(color);
    }

    @Override
    public int getHeight(int tabHeight) {
        // Example: a height of 0 with a 48 px tab gives a 48 px bar, and a height of 4 gives 4 px
        // whatever the tab's size.
        if (height == 0) return tabHeight;
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getWidth(int tabWidth) {
        // width stays 0 until setWidth is called, so by default the bar spans the whole tab width.
        if (width == 0) return tabWidth;
        return width;
    }

    @Override
    public void onScroll(int position, float factor, int distance) {

    }

    @Override
    public View getView() {
        return bar;
    }

    @Override
    public ScrollBar.Gravity getGravity() {
        return gravity;
    }
}
