package com.cybevel.cloudinstitute.callback;

import android.support.v4.view.ViewPager;

/**
 * Empty ViewPager listener, so that subclasses only need to override the methods they use
 */
public class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * All three methods are empty, so a subclass only overrides the callbacks it needs.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
