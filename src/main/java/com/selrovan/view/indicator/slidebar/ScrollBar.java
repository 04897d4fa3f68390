package com.selrovan.view.indicator.slidebar;

import android.view.View;

/**
 * 滚动条：指示器在选中Tab上画出的条
 */
public interface ScrollBar {

    /**
     * Only BOTTOM exists, and FixedIndicatorView draws bars at the bottom without reading it.
     */
    enum Gravity {
        BOTTOM
    }

    /**
     * @param tabHeight Tab的高度
     */
    int getHeight(int tabHeight);

    /**
     * @param tabWidth Tab的宽度
     */
    int getWidth(int tabWidth);

    /**
     * Called while the pager scrolls; factor is the offset towards the next tab.
     */
    void onScroll(int position, float factor, int distance);

    View getView();

    Gravity getGravity();
}
