/*
 * Contract for tab indicators. An IndicatorAdapter supplies the count and the tab views, listeners
 * hear taps and per-tab selection factors, and a ScrollBar marks the selection. onPageScrolled
 * lets a pager drive the bar and the factors during a swipe.
 */
package com.selrovan.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.selrovan.view.indicator.slidebar.ScrollBar;

/**
 * Tab指示器：Tab由适配器提供，点击Tab选中它
 */
public interface Indicator extends ViewPagerIndicator {

    void setAdapter(IndicatorAdapter adapter);

    /**
     * The listener hears taps on the tabs, not selections made in code.
     */
    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnTransitionListener(TabScrollListener listener);

    void setScrollBar(ScrollBar scrollBar);

    void setCurrentItem(int item);

    View getItemView(int item);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    abstract class IndicatorAdapter {

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup container);
    }
}
