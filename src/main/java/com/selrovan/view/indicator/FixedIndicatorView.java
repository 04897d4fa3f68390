/*
 * Lays tabs out as equal-width cells in a horizontal row and draws a ScrollBar under the selected
 * cell, sliding its position and width while the pager scrolls. setAdapter rebuilds the cells,
 * offering the previous tab views back as convertView. A tap goes through onTabClick to
 * setCurrentItem and then to the item listener. updateTabs and onPageScrolled keep each tab's
 * selected state and the TabScrollListener's factors in step with currentItem and the scroll.
 * dispatchDraw reads scrollPosition and scrollOffset to place the bar.
 */
package com.selrovan.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selrovan.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 平分宽度的Tab指示器：每个Tab居中放在等宽的格子里，滚动条画在选中Tab的下方
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private OnItemSelectedListener onItemSelectedListener;
    private TabScrollListener onTransitionListener;
    private ScrollBar scrollBar;
    /**
     * The adapter's tab views, handed back to it as convertView when the tabs are rebuilt.
     */
    private final List<View> tabs = new ArrayList<>();
    private int currentItem;
    /**
     * -1 until the selection first changes; setAdapter resets it to -1.
     */
    private int preSelectItem = -1;
    /**
     * Where the pager is while it scrolls; the scroll bar is drawn from these.
     */
    private int scrollPosition;
    /**
     * Fraction of the way from scrollPosition's cell towards the next one, 0 when at rest.
     */
    private float scrollOffset;

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        // Copied before clearing, so the old views can be offered back to the adapter by index.
        List<View> oldTabs = new ArrayList<>(tabs);
        tabs.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            FrameLayout item = new FrameLayout(getContext());
            // Positions beyond the old tab count get a null convertView.
            View tab = adapter.getView(i, i < oldTabs.size() ? oldTabs.get(i) : null, item);
            if (tab.getParent() != null) {
                // A reused tab still sits in the cell it had before.
                ((ViewGroup) tab.getParent()).removeView(tab);
            }
            item.addView(tab, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            final int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
            // Width 0 with weight 1 gives every cell the same share of the row.
            addView(item, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        // Keeps the selection in range when the new adapter has fewer tabs; with no tabs it also
        // becomes 0.
        if (currentItem >= tabs.size()) {
            currentItem = 0;
        }
        preSelectItem = -1;
        updateTabs();
    }

    private void onTabClick(int index) {
        // A tap on the selected tab neither reselects nor notifies the listener.
        if (index == currentItem) {
            return;
        }
        setCurrentItem(index);
        if (onItemSelectedListener != null) {
            // preSelectItem was just set by setCurrentItem, so the listener gets the tab that was
            // selected before this tap.
            onItemSelectedListener.onItemSelected(tabs.get(index), index, preSelectItem);
        }
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(TabScrollListener listener) {
        this.onTransitionListener = listener;
        // Hands the listener this indicator; updateTabs then gives it every tab's factor at once.
        listener.setIndicator(this);
        updateTabs();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        // Out-of-range indices and the current one are ignored, so preSelectItem changes only on a
        // real change of selection.
        if (item < 0 || item >= tabs.size() || item == currentItem) {
            return;
        }
        preSelectItem = currentItem;
        currentItem = item;
        updateTabs();
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public int getPreSelectItem() {
        return preSelectItem;
    }

    @Override
    public View getItemView(int item) {
        return item >= 0 && item < tabs.size() ? tabs.get(item) : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        // The tab being left gets 1 - offset and the tab being entered gets offset. From tab 2 at
        // offset 0.25, tab 2 gets 0.75 and tab 3 gets 0.25. The last tab has no neighbour, so only
        // it is reported.
        if (onTransitionListener != null && position < tabs.size()) {
            onTransitionListener.onScroll(tabs.get(position), position, 1 - positionOffset);
            if (position + 1 < tabs.size()) {
                onTransitionListener.onScroll(tabs.get(position + 1), position + 1, positionOffset);
            }
        }
        if (scrollBar != null) {
            scrollBar.onScroll(position, positionOffset, positionOffsetPixels);
        }
        invalidate();
    }

    /**
     * Marks the current tab selected and moves the scroll bar under it.
     */
    private void updateTabs() {
        // Puts the bar at rest under currentItem with no offset, cancelling any partial scroll.
        scrollPosition = currentItem;
        scrollOffset = 0;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == currentItem);
            if (onTransitionListener != null) {
                onTransitionListener.onScroll(tabs.get(i), i, i == currentItem ? 1 : 0);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn without a bar, or when the scroll position has no cell, as with zero
        // tabs.
        if (scrollBar == null || scrollPosition >= getChildCount()) {
            return;
        }
        View item = getChildAt(scrollPosition);
        // For the last cell the next cell is itself, so the interpolation below leaves the bar in
        // place.
        View next = scrollPosition + 1 < getChildCount() ? getChildAt(scrollPosition + 1) : item;
        // Linear interpolation between the two cells. With a cell at left 0 and 200 wide, the next
        // at left 200 and 300 wide, and offset 0.5, left is 100 and width is 250.
        float left = item.getLeft() + (next.getLeft() - item.getLeft()) * scrollOffset;
        float itemWidth = item.getWidth() + (next.getWidth() - item.getWidth()) * scrollOffset;
        int barWidth = scrollBar.getWidth((int) itemWidth);
        int barHeight = scrollBar.getHeight(getHeight());
        View bar = scrollBar.getView();
        // The bar view is not in the hierarchy, so it is measured and laid out by hand at its
        // exact size before drawing.
        bar.measure(MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
        bar.layout(0, 0, barWidth, barHeight);
        int save = canvas.save();
        // Centres the bar on the interpolated cell and sits it on the bottom edge. A 60 px bar in
        // a 250 px cell is drawn at left + 95.
        canvas.translate(left + (itemWidth - barWidth) / 2, getHeight() - barHeight);
        bar.draw(canvas);
        canvas.restoreToCount(save);
    }
}
