/*
 * Binds the empty-list layout into AbstractEmptyListViewBinding's fields: mapBindings walks the
 * root once and fills a four-slot array, slot 0 for the linear root and slots 1 to 3 for the views
 * found by id, and the private constructor casts each slot into its field. A rebind has no values
 * to apply and only resets the dirty flag.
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

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class EmptyListViewBindingImpl extends AbstractEmptyListViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // fl_content maps to slot 1, ll_tab11_lsv to 2 and error_layout to 3; these slots must
        // agree with the casts in the private constructor.
        sViewsWithIds.put(R.id.fl_content, 1);
        sViewsWithIds.put(R.id.ll_tab11_lsv, 2);
        sViewsWithIds.put(R.id.error_layout, 3);
    }
    // pending binding flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout layoutRoot;

    public EmptyListViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EmptyListViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The empty-state layout comes from slot 3, the relative layout from slot 1 and the list
        // from slot 2, following the id table rather than parameter order.
        super(bindingComponent, root, 0
            , (JeaEmptyLayout) bindings[3]
            , (RelativeLayout) bindings[1]
            , (PullToRefreshListView) bindings[2]
        );
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
