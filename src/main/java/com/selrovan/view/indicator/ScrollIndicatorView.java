/*
 * Puts a FixedIndicatorView with wrap-content width inside a HorizontalScrollView, so the row can
 * grow wider than the view and scroll, and forwards every Indicator call to it. Only
 * setCurrentItem adds behaviour: after selecting, it smoothly scrolls so the selected cell sits
 * centred in the visible width.
 */
package com.selrovan.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.selrovan.view.indicator.slidebar.ScrollBar;

/**
 * 可横向滚动的Tab指示器：Tab按自身宽度排开，选中的Tab滚动到中间
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final FixedIndicatorView tabsView;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Built with null attributes, so none of this view's XML attributes reach the inner row.
        tabsView = new FixedIndicatorView(context, null);
        addView(tabsView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        tabsView.setAdapter(adapter);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        tabsView.setOnItemSelectListener(listener);
    }

    @Override
    public void setOnTransitionListener(TabScrollListener listener) {
        tabsView.setOnTransitionListener(listener);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        tabsView.setScrollBar(scrollBar);
    }

    @Override
    public void setCurrentItem(int item) {
        tabsView.setCurrentItem(item);
        // Reads back the inner view's current item, because an out-of-range request is ignored
        // there.
        View tab = tabsView.getChildAt(tabsView.getCurrentItem());
        if (tab != null) {
            // Scroll x that centres the cell. A cell at left 500 and 200 wide in a 600 px view
            // gives 500 - (600 - 200) / 2 = 300. HorizontalScrollView clamps targets outside its
            // range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public int getCurrentItem() {
        return tabsView.getCurrentItem();
    }

    @Override
    public int getPreSelectItem() {
        return tabsView.getPreSelectItem();
    }

    @Override
    public View getItemView(int item) {
        return tabsView.getItemView(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabsView.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
}
