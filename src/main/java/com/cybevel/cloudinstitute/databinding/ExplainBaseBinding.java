/*
 * Stores three views, a text view, a plain background view and a custom web view, as final public
 * fields. A subclass sets them once through the protected constructor after ViewDataBinding
 * receives the component, root and observable-field count.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.MyWebview;

public abstract class ExplainBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView explainText;
    @NonNull
    public final View explainBackground;
    @NonNull
    public final MyWebview analysisWebView;

    protected ExplainBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView explainText, View explainBackground, MyWebview analysisWebView) {
        super(bindingComponent, root, localFieldCount);
        this.explainText = explainText;
        this.explainBackground = explainBackground;
        this.analysisWebView = analysisWebView;
    }
}
