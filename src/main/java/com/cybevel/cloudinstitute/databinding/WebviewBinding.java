/*
 * Abstract base that stores the empty-state layout, the root LinearLayout and the progress web
 * view handed in by a concrete binding, so screens reach them as public final fields. The subclass
 * decides how they are mapped from the inflated layout and how rebinding works.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.view.ProgressWebView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Fields of the common web view screen.
 */
public abstract class WebviewBinding extends ViewDataBinding {
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ProgressWebView webView;

    protected WebviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            JeaEmptyLayout emptyLayout,
            LinearLayout rootLayout,
            ProgressWebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.rootLayout = rootLayout;
        this.webView = webView;
    }
}
