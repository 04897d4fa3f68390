/*
 * Binds a layout of four slots: the constructor maps the inflated tree, hands an empty layout, a
 * relative layout and a pull-to-refresh list view to AbstractEmptyListBinding, and keeps the root
 * linear layout itself. With no variables or observed fields, setVariable and onFieldChange return
 * false. The only state is the dirty mask, set to 1 by invalidateAll and cleared by
 * executeBindings under the binding's lock.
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

public class ListTab11Binding extends AbstractEmptyListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // fl_content maps to slot 1, ll_tab11_lsv to slot 2 and error_layout to slot 3. The
        // constructor passes slot 3 first because the parent takes the empty layout before the
        // container and the list.
        sViewsWithIds.put(R.id.fl_content, 1);
        sViewsWithIds.put(R.id.ll_tab11_lsv, 2);
        sViewsWithIds.put(R.id.error_layout, 3);
    }

    private long mDirtyFlags = -1L;
    /**
     * The root linear layout from slot 0; the parent is not given it, so it stays private here.
     */
    @NonNull
    private final LinearLayout rootLayout3;

    public ListTab11Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListTab11Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (JeaEmptyLayout)bindings[3], (RelativeLayout)bindings[1], (PullToRefreshListView)bindings[2]);
        this.rootLayout3 = (LinearLayout)bindings[0];
        this.rootLayout3.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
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
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
