/*
 * Abstract base holding the loading image, the tips text and a ViewStubProxy for the error stub.
 * The proxy wraps a ViewStub, so the error layout behind it exists only after the stub is
 * inflated, and until then its binding is null.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fields of the light empty view.
 */
public abstract class ViewLightEmptyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLoading;
    @NonNull
    public final ViewStubProxy stubError;
    @NonNull
    public final TextView tvTips;

    protected ViewLightEmptyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView ivLoading,
            ViewStubProxy stubError,
            TextView tvTips) {
        super(bindingComponent, root, localFieldCount);
        this.ivLoading = ivLoading;
        this.stubError = stubError;
        this.tvTips = tvTips;
    }
}
