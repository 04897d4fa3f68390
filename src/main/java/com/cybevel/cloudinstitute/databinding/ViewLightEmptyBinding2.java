/*
 * Maps the light empty layout into four slots and hands the loading image, a ViewStubProxy around
 * the error stub and the tips text to ViewLightEmptyBinding. The proxy links any binding created
 * when the stub inflates to this one, so a rebind here also flushes that nested error binding once
 * it exists. Otherwise rebinding only clears the dirty flag, since there are no variables or
 * observed fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding of view_light_empty.
 */
public class ViewLightEmptyBinding2 extends ViewLightEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_loading, 1);
        sViewsWithIds.put(R.id.stub_error, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
    }

    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ViewLightEmptyBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewLightEmptyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ViewStub in slot 2 is wrapped in a ViewStubProxy before it reaches the base
        // constructor, so stubError holds the proxy rather than the raw stub.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[2])
            , (TextView) bindings[3]
            );
        // Must run after super has assigned stubError; it makes the proxy report this binding as
        // the parent of whatever the stub inflates.
        this.stubError.setContainingBinding(this);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // getBinding is null until the stub has been inflated, so the nested rebind is skipped
        // before then.
        if (stubError.getBinding() != null) {
            executeBindingsOn(stubError.getBinding());
        }
    }
}
