/*
 * Binds a LinearLayout root holding an indicator at fid_indicator and a pager at vp_content, and
 * passes both to ContentIndicatorBaseBinding. mapBindings fills three slots, root, indicator and
 * pager, and the private constructor casts them. With no variables or includes, the dirty flag is
 * the only state: invalidateAll sets it and executeBindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;

public class FidIndicatorBinding extends ContentIndicatorBaseBinding {

    /**
     * Null because the layout has no includes, so mapBindings only matches ids.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fid_indicator, 1);
        sViewsWithIds.put(R.id.vp_content, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 makes hasPendingBindings true from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public FidIndicatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FidIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FixedIndicatorView) bindings[1], (ViewPager) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass through requestRebind. With nothing bound, that pass only
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // Returns false for every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
