/*
 * Binds the common webview layout. mapBindings collects the root and two views found by id into a
 * three-slot array, and the constructor passes all three to WebviewBinding. The root is reached
 * through that base's rootLayout field rather than a private field here. Nothing is bound from
 * data, so the rebind cycle only resets a dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.ProgressWebView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Binding of activity_webview_common.
 */
public class ActivityWebviewCommonBinding extends WebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids place the error view in slot 1 and the ProgressWebView in slot 2. The
        // constructor's casts read exactly those slots.
        sViewsWithIds.put(R.id.error_layout, 1);
        sViewsWithIds.put(R.id.web_view, 2);
    }

    private long mDirtyFlags = -1L;

    public ActivityWebviewCommonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityWebviewCommonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments reach the base in a different order than the slots: slot 1, then slot 0
        // (the root), then slot 2. Changing an index in sViewsWithIds without changing the
        // matching cast makes that cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (JeaEmptyLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (ProgressWebView) bindings[2]
            );
        // rootLayout is slot 0, the same view as root. Its layout tag is cleared here before
        // setRootTag tags the root with this binding.
        this.rootLayout.setTag(null);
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
    }
}
