/*
 * Exposes a single custom web view as a final public field, assigned once by a subclass through
 * the protected constructor after ViewDataBinding receives the component, root and
 * observable-field count.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.cybevel.cloudinstitute.view.MyWebview;

public abstract class WebviewBaseBinding extends ViewDataBinding {
    @NonNull
    public final MyWebview webView;

    protected WebviewBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, MyWebview webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
