/*
 * Tracks expand and collapse of ExpandableTextView rows. It keeps one flag per position in a
 * SparseBooleanArray and reports an analytics event through SettingsTracker, chosen by the
 * adapter's type.
 */
package com.cybevel.cloudinstitute.adapter;

import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.util.analysis.SettingsTracker;
import com.cybevel.cloudinstitute.view.ExpandableTextView;

public class NoticeNewAdapter extends CommonRecyclerAdapter<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>
        implements ExpandableTextView.OnExpandStateChangeListener {

    private int type;
    /**
     * Keyed by the adapter position read from the TextView's tag.
     */
    private SparseBooleanArray expandStates = new SparseBooleanArray();

    @Override
    public void onExpandStateChanged(TextView textView, boolean isExpanded) {
        // The tag must be an Integer position; a null tag fails on unboxing. The stored value is
        // the inverse of isExpanded.
        int position = (Integer) textView.getTag();
        expandStates.put(position, !isExpanded);
        trackExpandState(isExpanded);
    }

    /**
     * Only types 1 and 3 report events. Each has one event for isExpanded true and another for
     * false; other types report nothing.
     */
    private void trackExpandState(boolean isExpanded) {
        if (isExpanded) {
            if (type == 1) {
                SettingsTracker.reportEvent("bkt_dynamicdetailsreview_whole_click");
            } else if (type == 3) {
                SettingsTracker.reportEvent("bkt_discuss_whole_click");
            }
        } else {
            if (type == 1) {
                SettingsTracker.reportEvent("bkt_dynamicdetailsreview_open_click");
            } else if (type == 3) {
                SettingsTracker.reportEvent("bkt_discuss_open_click");
            }
        }
    }

    /**
     * Passes a null context, layout id 0 and null data to the base adapter.
     */
    protected NoticeNewAdapter() {
        super(null,0,null);
    }
}
