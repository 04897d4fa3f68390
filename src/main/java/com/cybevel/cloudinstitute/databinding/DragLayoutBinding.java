/*
 * Holds the views of a drag layout as public final fields, so callers reach them without lookups.
 * DragLayoutBindingImpl finds the views and passes them to the protected constructor. The
 * constructor stores them after the superclass constructor has run, and each field is then fixed
 * for the life of the binding.
 */
package com.cybevel.cloudinstitute.databinding;

public abstract class DragLayoutBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.FrameLayout contentLayout;
    @android.support.annotation.NonNull
    public final com.cybevel.cloudinstitute.view.DragSlopLayout dragLayout;
    @android.support.annotation.NonNull
    public final android.widget.ImageView dragIcon;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout topLayout;
    @android.support.annotation.NonNull
    public final android.view.View contentLine;
    @android.support.annotation.NonNull
    public final android.view.View spaceView;
    @android.support.annotation.NonNull
    public final com.cybevel.cloudinstitute.view.ProgressWebView webView;

    /**
     * Arguments are positional, so the implementation must pass views in exactly this order.
     * Swapping two arguments of the same type, such as the two FrameLayout or the two View
     * arguments, would compile yet bind the wrong view.
     */
    protected DragLayoutBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root,
                                int _localFieldCount,
                                android.widget.FrameLayout contentLayout,
                                com.cybevel.cloudinstitute.view.DragSlopLayout dragLayout,
                                android.widget.ImageView dragIcon,
                                android.widget.FrameLayout topLayout,
                                android.view.View contentLine,
                                android.view.View spaceView,
                                com.cybevel.cloudinstitute.view.ProgressWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.dragLayout = dragLayout;
        this.dragIcon = dragIcon;
        this.topLayout = topLayout;
        this.contentLine = contentLine;
        this.spaceView = spaceView;
        this.webView = webView;
    }

}
