/*
 * Adds nothing to LinearLayoutManager beyond a context-only constructor, so it lays out vertically
 * and not reversed.
 */
package com.cybevel.cloudinstitute.view.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在滚动容器中的RecyclerView用：LinearLayoutManager的自动测量按全部条目给出高度
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
