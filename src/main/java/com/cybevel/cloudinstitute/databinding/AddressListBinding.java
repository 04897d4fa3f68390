/*
 * Turns the address list layout into typed view references, with no data variables. The static id
 * table tells mapBindings which views to collect into a four-slot array. The private constructor
 * hands slots 1 to 3 to the base class fields and keeps slot 0 as the root. A single dirty-flag
 * word, locked on the binding itself, ties the methods together: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class AddressListBinding extends AddressListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Each value is the slot where mapBindings stores the view with that id. Slot 0 belongs to
        // the root, so numbering starts at 1, and the highest slot, 3, must stay below the array
        // size 4 passed in the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.listView, 1);
        viewsWithIds.put(R.id.error_layout, 2);
        viewsWithIds.put(R.id.btn_add_address, 3);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    //处理所有的View设置
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is recognised, so every call reports false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so hasPendingBindings reports false
        // afterwards; no view is updated because there are no variables to apply.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * The -1L initializer runs after the superclass constructor but before the constructor body,
     * so invalidateAll in the constructor replaces it with 0x1L.
     */
    private long mDirtyFlags = -1L;

    public AddressListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private AddressListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (JeaEmptyLayout) bindings[2]
                , (PullToRefreshListView) bindings[1]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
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

}
