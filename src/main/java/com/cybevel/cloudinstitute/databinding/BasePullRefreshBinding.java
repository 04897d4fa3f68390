/*
 * Holds the seven views of a pull-to-refresh list screen as public final fields: an empty-state
 * layout, a container, the list and two RelativeLayout/TextView pairs. The subclass constructor
 * fills every field once from its mapBindings array. The "first" and "second" names do not follow
 * the slot order in sViewsWithIds.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public abstract class BasePullRefreshBinding extends ViewDataBinding {

    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final PullToRefreshListView pullRefreshList;
    @NonNull
    public final RelativeLayout relativeFirst;
    @NonNull
    public final RelativeLayout relativeSecond;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;
    /**
     * Parameters are matched by position only. TestTypeBinding passes slots 6, 1, 7, 4, 2, 5, 3 in
     * this order. For example, relativeFirst gets slot 4 (rel_exam_subject), and relativeSecond
     * gets slot 2 (rel_test_type).
     */
    protected BasePullRefreshBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     JeaLightEmptyLayout emptyLayout, LinearLayout linearContainer, PullToRefreshListView pullRefreshList, RelativeLayout relativeFirst, RelativeLayout relativeSecond, TextView textFirst, TextView textSecond) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.linearContainer = linearContainer;
        this.pullRefreshList = pullRefreshList;
        this.relativeFirst = relativeFirst;
        this.relativeSecond = relativeSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }
}
