/*
 * Draws a copy of the current section's header over the top of the list after the normal children
 * are drawn. On each draw it walks back from the first visible position to the nearest item whose
 * view type the adapter reports as pinned. It then renders that item's view off-list and shifts it
 * upward as the next pinned item reaches it. Only adapters that implement PinnedSectionListAdapter
 * get pinning; any other adapter draws as a plain ListView.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题吸顶的ListView：当前分组的标题固定画在顶部，下一个标题到达时把它推上去
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * Holds the header view currently drawn on top and its adapter position. The view is passed
     * back as convertView so the adapter can rebind it when the section changes.
     */
    private View mPinnedView;
    private int mPinnedPosition = -1;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isPinned(ListAdapter adapter, int position) {
        return adapter instanceof PinnedSectionListAdapter
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        int first = getFirstVisiblePosition();
        // The first visible position can lie past the adapter's count while the list is shrinking,
        // so drawing stops early in that case.
        if (adapter == null || getChildCount() == 0 || first >= adapter.getCount()) {
            return;
        }
        int section = first;
        while (section >= 0 && !isPinned(adapter, section)) {
            section--;
        }
        // The section header is still fully in place, so nothing needs pinning.
        if (section < 0 || (section == first && getChildAt(0).getTop() >= getPaddingTop())) {
            return;
        }
        // The header is rebound only when the section changes, so scrolling within one section
        // reuses the already bound view.
        if (section != mPinnedPosition || mPinnedView == null) {
            mPinnedView = adapter.getView(section, mPinnedView, this);
            mPinnedPosition = section;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The width is exact and the height is unconstrained, so the header takes its natural
        // height at the list's content width.
        mPinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mPinnedView.layout(0, 0, width, mPinnedView.getMeasuredHeight());
        int offset = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (first + i < adapter.getCount() && isPinned(adapter, first + i)) {
                // The next pinned row pushes the header up. Example: header 40px, top padding 0,
                // next header's top at 25 gives min(0, 25 - 40 - 0) = -15, so the header is drawn
                // 15px higher. When that top is 40 or more, the offset stays 0.
                offset = Math.min(0, getChildAt(i).getTop() - mPinnedView.getMeasuredHeight() - getPaddingTop());
                break;
            }
        }
        canvas.save();
        // Shifts drawing into the padded content area before adding the push-up offset.
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        mPinnedView.draw(canvas);
        canvas.restore();
    }
}
