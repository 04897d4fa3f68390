/*
 * The abstract base for one count tab of the user home screen. It keeps the tab's root, name text,
 * count text and indicator view as public final fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fields of a count tab (dynamics, follows, fans) of the user home screen, under the names that
 * screen reads.
 */
public abstract class UserHomeTabBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout tabRoot;
    @NonNull
    public final TextView tabName;
    @NonNull
    public final TextView tabCount;
    @NonNull
    public final View tabIndicator;

    /**
     * The four views are stored in argument order: root, name, count, indicator.
     * ActivityUserHomeHeaderBinding passes them from slots 0 to 3.
     */
    protected UserHomeTabBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RelativeLayout tabRoot,
            TextView tabName,
            TextView tabCount,
            View tabIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.tabRoot = tabRoot;
        this.tabName = tabName;
        this.tabCount = tabCount;
        this.tabIndicator = tabIndicator;
    }
}
