/*
 * Keeps twelve views of a list screen as final public fields: an empty-state layout, two images, a
 * pull-to-refresh list, three relative layouts, a linear layout and four text views. A subclass
 * finds them in the inflated layout and passes them to the protected constructor. That constructor
 * hands the binding component, root and observable-field count to ViewDataBinding first, then
 * assigns each field once in parameter order.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public abstract class HomeListBaseBinding extends ViewDataBinding {
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final ImageView rightCenterImage;
    /**
     * Despite the field name, it holds a pull-to-refresh list view, so only list view methods are
     * available on it.
     */
    @NonNull
    public final PullToRefreshListView gridView;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final RelativeLayout centerMsgLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView productText;
    @NonNull
    public final LinearLayout projectLayout;
    @NonNull
    public final TextView messageNumText;
    @NonNull
    public final TextView rightCenterText;
    @NonNull
    public final TextView rightHomeText;

    /**
     * The twelve views are assigned once in parameter order; callers can swap same-typed
     * arguments, such as the three relative layouts or the four text views, without any type
     * error.
     */
    protected HomeListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, JeaLightEmptyLayout emptyLayout, ImageView arrowImage, ImageView rightCenterImage, PullToRefreshListView gridView, RelativeLayout titleLayout, RelativeLayout centerMsgLayout, RelativeLayout rootLayout, TextView productText, LinearLayout projectLayout, TextView messageNumText, TextView rightCenterText, TextView rightHomeText) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.arrowImage = arrowImage;
        this.rightCenterImage = rightCenterImage;
        this.gridView = gridView;
        this.titleLayout = titleLayout;
        this.centerMsgLayout = centerMsgLayout;
        this.rootLayout = rootLayout;
        this.productText = productText;
        this.projectLayout = projectLayout;
        this.messageNumText = messageNumText;
        this.rightCenterText = rightCenterText;
        this.rightHomeText = rightHomeText;
    }
}
