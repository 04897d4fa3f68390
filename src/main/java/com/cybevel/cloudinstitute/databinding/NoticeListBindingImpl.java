/*
 * Concrete holder for the list layout. Two ids map to slots 1 and 2, and mapBindings fills a
 * three-slot array with the RelativeLayout root in slot 0. The constructor hands slot 2 to the
 * base class as the empty-state view and slot 1 as the list. With no variables or observed fields,
 * the only state is the dirty bit that invalidateAll sets, executeBindings clears and
 * hasPendingBindings reads.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class NoticeListBindingImpl extends NoticeListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pull_notice_list, 1);
        sViewsWithIds.put(R.id.error_notice_list, 2);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;


    public NoticeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NoticeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 comes before slot 1 because the base constructor takes the empty-state view
        // first.
        super(bindingComponent, root, 0
                , (JeaEmptyLayout) bindings[2]
                , (PullToRefreshListView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Reset sets the single bit 0x1. hasPendingBindings reports pending while it stays nonzero.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock lets hasPendingBindings report false once this pass has run.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
