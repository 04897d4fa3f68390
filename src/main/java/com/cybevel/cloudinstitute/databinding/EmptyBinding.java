/*
 * Exposes the single view of an empty-state layout, a JeaLightEmptyLayout, as a public final field
 * that EmptyBindingImpl fills through the protected constructor after the superclass constructor
 * has run.
 */
package com.cybevel.cloudinstitute.databinding;

public abstract class EmptyBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout emptyLayout;

    protected EmptyBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root,
                           int _localFieldCount,
                           com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout emptyLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
    }

}
