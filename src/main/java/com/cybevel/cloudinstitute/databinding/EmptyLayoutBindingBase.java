/*
 * Exposes the single JeaLightEmptyLayout of the empty layout as a public final field, set once by
 * the subclass.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public abstract class EmptyLayoutBindingBase extends ViewDataBinding {
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;

    protected EmptyLayoutBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , JeaLightEmptyLayout emptyLayout) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
    }

}
