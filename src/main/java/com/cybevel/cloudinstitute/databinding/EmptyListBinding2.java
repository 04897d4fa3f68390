/*
 * Builds the empty-list binding from an inflated view. mapBindings fills a five-slot array using
 * the id table, and the private constructor casts slots 1 to 4 into the base fields and keeps the
 * root FrameLayout privately. With no layout variables, the rebind cycle only moves mDirtyFlags
 * from nonzero to zero.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class EmptyListBinding2 extends EmptyListBaseBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids do not follow the field names: ll_tab11_lsv in slot 3 becomes pullListView, and
        // error_layout in slot 4 becomes emptyLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_center_add, 1);
        sViewsWithIds.put(R.id.tv_empty, 2);
        sViewsWithIds.put(R.id.ll_tab11_lsv, 3);
        sViewsWithIds.put(R.id.error_layout, 4);
    }

    /**
     * The root FrameLayout from slot 0, kept here because EmptyListBaseBinding2 has no root field.
     */
    @NonNull
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public EmptyListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Runs the base constructor first, so the root field is assigned only afterwards. Its tag is
     * then cleared, and invalidateAll marks the binding dirty and requests a rebind.
     */
    private EmptyListBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (JeaLightEmptyLayout) bindings[4], (RelativeLayout) bindings[1], (PullToRefreshListView) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

}
