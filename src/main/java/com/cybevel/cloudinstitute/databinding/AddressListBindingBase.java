/*
 * Holds the address list screen's add button, error layout and pull-to-refresh list as public
 * final fields. AddressListBinding sets them once from its mapped views, and callers then read
 * them directly.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public abstract class AddressListBindingBase extends ViewDataBinding {

    @NonNull
    public final Button addButton;
    @NonNull
    public final JeaEmptyLayout errorLayout;
    @NonNull
    public final PullToRefreshListView listView;

    protected AddressListBindingBase(android.databinding.DataBindingComponent bindingComponent
            , View root
            , int localFieldCount
            , Button addButton
            , JeaEmptyLayout errorLayout
            , PullToRefreshListView listView
    ) {
        // The superclass must be constructed before the final fields are assigned;
        // AddressListBinding passes 0 as the local field count.
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.errorLayout = errorLayout;
        this.listView = listView;
    }

}
