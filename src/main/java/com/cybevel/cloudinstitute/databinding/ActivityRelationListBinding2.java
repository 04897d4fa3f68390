/*
 * Fills RelationListBaseBinding's title bar, pull-to-refresh list and error layout from an
 * inflated layout that has no includes and no bound data. mapBindings gathers four slots, and the
 * private constructor casts them into the base and marks the binding invalid. Each later
 * executeBindings only resets mDirtyFlags.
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
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class ActivityRelationListBinding2 extends RelationListBaseBinding {
    /**
     * No included layouts, so every slot that mapBindings fills is a plain View.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_title_bar, 1);
        sViewsWithIds.put(R.id.pull_to_refresh, 2);
        sViewsWithIds.put(R.id.error_layout, 3);
    }

    public ActivityRelationListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root; slots 1 to 3 come from the id table above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ActivityRelationListBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 means no observed-field slots, so bit 0 of mDirtyFlags alone marks a full rebind,
        // which is the value invalidateAll sets.
        super(bindingComponent, view, 0, (JeaEmptyLayout) bindings[3], (TitleBar) bindings[1], (PullToRefreshListView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's binding tag is cleared once mapBindings has read it, and setRootTag then
        // attaches this binding to the view so it can be looked up from that view later.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        // A pass binds nothing and only zeroes the flags, so hasPendingBindings stays false until
        // the next invalidateAll.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
