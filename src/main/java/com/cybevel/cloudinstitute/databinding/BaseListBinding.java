/*
 * Holds a JeaLightEmptyLayout and a ListView as public final fields. They are set once by the
 * subclass constructor, and localFieldCount goes straight to ViewDataBinding. The empty layout
 * comes first in the parameter list, ahead of the list view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public abstract class BaseListBinding extends ViewDataBinding {

    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final ListView listView;
    protected BaseListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                              JeaLightEmptyLayout emptyLayout, ListView listView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.listView = listView;
    }
}
