/*
 * Holds the two views of the exam point introduction screen, a JeaEmptyLayout state view and a
 * WebView, as public final fields. A concrete subclass finds both in the inflated tree and passes
 * them to this constructor, along with the root and field count for ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Fields of the exam point introduction layout.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final WebView nsWebview;

    protected ActivityWebBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            JeaEmptyLayout emptyLayout, WebView nsWebview) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.nsWebview = nsWebview;
    }
}
