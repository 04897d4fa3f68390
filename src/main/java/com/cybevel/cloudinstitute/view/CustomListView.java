/*
 * An ExpandableListView whose WithAnimation methods delegate straight to expandGroup and
 * collapseGroup, returning their results.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 分组列表
 */
public class CustomListView extends ExpandableListView {

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean expandGroupWithAnimation(int groupPos) {
        return expandGroup(groupPos);
    }

    public boolean collapseGroupWithAnimation(int groupPos) {
        return collapseGroup(groupPos);
    }
}
