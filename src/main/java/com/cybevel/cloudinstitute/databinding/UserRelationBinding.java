/*
 * Holds an empty-state view set, an add button, an error layout and a pull-to-refresh list as
 * public final fields, and exposes four of them again under a second set of names.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public abstract class UserRelationBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAddAsk;
    @NonNull
    public final JeaLightEmptyLayout errorLayout;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final RelativeLayout llCenterAdd;
    @NonNull
    public final PullToRefreshListView llTab11Lsv;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvEmptyTip;
    /**
     * The names the relation list screens read; each points at one of the views above.
     */
    @NonNull
    public final PullToRefreshListView pullToRefresh;
    @NonNull
    public final RelativeLayout emptyView;
    /**
     * tvTitle and tvInfo are the empty-state texts under other names; writing through either
     * changes the same TextView.
     */
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvInfo;

    /**
     * A subclass passes seven views; the four alias fields are derived from them, not passed in.
     */
    protected UserRelationBinding(DataBindingComponent bindingComponent, View view, int i, Button button, JeaLightEmptyLayout jeaLightEmptyLayout, ImageView imageView, RelativeLayout relativeLayout, PullToRefreshListView pullToRefreshListView, TextView textView, TextView textView2) {
        super(bindingComponent, view, i);
        this.btnAddAsk = button;
        this.errorLayout = jeaLightEmptyLayout;
        this.ivEmpty = imageView;
        this.llCenterAdd = relativeLayout;
        this.llTab11Lsv = pullToRefreshListView;
        this.tvEmpty = textView;
        this.tvEmptyTip = textView2;
        // The aliases must be assigned after the fields they copy, because Java rejects reading a
        // blank final field before it is assigned; each alias and its source then name the same
        // object.
        this.pullToRefresh = llTab11Lsv;
        this.emptyView = llCenterAdd;
        this.tvTitle = tvEmpty;
        this.tvInfo = tvEmptyTip;
    }
}
