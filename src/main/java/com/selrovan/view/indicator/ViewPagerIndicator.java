/*
 * The part of an indicator that a pager needs to read: the current and previous selection. It also
 * declares a listener type that styles each tab by how selected it is.
 */
package com.selrovan.view.indicator;

import android.view.View;

/**
 * 跟随ViewPager的指示器：当前选中项和上一个选中项
 */
public interface ViewPagerIndicator {

    int getCurrentItem();

    /**
     * -1 until the selection has changed once.
     */
    int getPreSelectItem();

    /**
     * Tab的选中程度变化时回调：factor为1表示选中，0表示未选中
     */
    interface TabScrollListener {

        void onScroll(View tab, int index, float factor);

        void setIndicator(ViewPagerIndicator indicator);
    }
}
