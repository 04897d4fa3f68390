/*
 * Binds a pull-to-refresh list layout with a LinearLayout root to typed fields, with no bound
 * variables. mapBindings fills an eight-slot array. The private constructor casts slots 1 to 7
 * into BasePullRefreshBinding in that class's parameter order and keeps slot 0 as linearRoot.
 * mDirtyFlags is the only state. invalidateAll() sets it under the lock and requests a rebind,
 * hasPendingBindings() reports it, and executeBindings() clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class TestTypeBinding extends BasePullRefreshBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers for mapBindings, listed in view order. The constructor picks them out by
        // position, not in this order.
        sViewsWithIds.put(R.id.linear_over_year_indicate, 1);
        sViewsWithIds.put(R.id.rel_test_type, 2);
        sViewsWithIds.put(R.id.tv_test_type, 3);
        sViewsWithIds.put(R.id.rel_exam_subject, 4);
        sViewsWithIds.put(R.id.tv_exam_subject, 5);
        sViewsWithIds.put(R.id.error_layout, 6);
        sViewsWithIds.put(R.id.pull_to_refresh, 7);
    }

    // views
    @NonNull
    private final LinearLayout linearRoot;
    private long mDirtyFlags = -1L;

    public TestTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in slot 0 and the seven ids in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TestTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, relativeFirst is slot 4 (rel_exam_subject) and textFirst slot 5
        // (tv_exam_subject), while relativeSecond is slot 2 (rel_test_type) and textSecond slot 3
        // (tv_test_type). The "first" pair is the later one in the layout.
        super(bindingComponent, root, 0, (JeaLightEmptyLayout) bindings[6], (LinearLayout) bindings[1], (PullToRefreshListView) bindings[7], (RelativeLayout) bindings[4], (RelativeLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[3]);
        this.linearRoot = (LinearLayout) bindings[0];
        // Clears the root's inflation tag before setRootTag() attaches this binding to it.
        this.linearRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; bit 0 is the only flag in use.
            mDirtyFlags = 1L;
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
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because localFieldCount is 0 and no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and clear under the lock, so a concurrent invalidateAll() is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
