/*
 * Extends ViewPager so that touch paging is off by default and on only after setCanScroll(true).
 * While paging is off, both touch handlers return false, so swipes do not move pages; page changes
 * made in code are not affected.
 */
package com.selrovan.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可控制禁止滑动的ViewPager
 */

public class SViewPager extends ViewPager {

    public SViewPager(Context context) {
        super(context);
    }

    public SViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean canScroll = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll) {
            // An IllegalArgumentException from the superclass's intercept is caught and the event
            // is treated as not intercepted.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScroll) {
            // 可以滑动
            return super.onTouchEvent(ev);
        } else {
            // Returning false turns the touch down, so a swipe cannot drag the pages while paging
            // is off.
            return false;
        }
    }

    /**
     * 设置是否可以滑动
     */
    public void setCanScroll(boolean scroll) {
        canScroll = scroll;
    }

    public boolean getCanScroll(){
        return canScroll;
    }
}
