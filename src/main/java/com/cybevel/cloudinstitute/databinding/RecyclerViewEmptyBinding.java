/*
 * Binds a FrameLayout root that holds a RecyclerView and a no-result TextView, with no variables
 * and no includes. mapBindings fills three slots, using the id table for the two child views, and
 * the constructor casts them onto the base fields. The dirty flag drives rebinding: invalidateAll
 * sets it and schedules a pass, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class RecyclerViewEmptyBinding extends RecyclerViewBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root, so ids start at 1; the constructor casts slot 1 to
        // RecyclerView and slot 2 to TextView.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.tvNoResult, 2);
    }

    @NonNull
    private final FrameLayout rootLayout;

    /**
     * All bits are set (-1), so the binding reads as pending before its first pass.
     */
    private long mDirtyFlags = -1;
    public RecyclerViewEmptyBinding(@Nullable DataBindingComponent bCompose,
                                    @NonNull View root) {
        this(bCompose, root, mapBindings(bCompose, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerViewEmptyBinding(DataBindingComponent bindingComp, View root,
                                     Object[] bindings) {
        super(bindingComp, root, 0,
                (RecyclerView) bindings[1],
                (TextView) bindings[2]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With no variables, a single nonzero value is enough to mark the whole layout stale.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping to 0 under the lock keeps an invalidateAll on another thread from being
            // lost between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
