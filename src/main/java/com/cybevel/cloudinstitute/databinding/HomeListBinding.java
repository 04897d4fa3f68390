/*
 * Binds the list screen layout behind HomeListBaseBinding. mapBindings turns the inflated tree
 * into twelve slots, and the private constructor casts each slot into the parent's parameter
 * order, clears the root tag, attaches itself to the root and marks itself dirty. The layout has
 * no variables or observed fields, so setVariable and onFieldChange always return false. The dirty
 * mask is the only state: invalidateAll sets it, hasPendingBindings tests it, and executeBindings
 * clears it, each under the binding's lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class HomeListBinding extends HomeListBaseBinding {
    @Nullable
    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private final static SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 through 11; for example, pullgridview_home goes to slot 10, which
        // becomes the parent's gridView. Slot 0 is the root and has no entry.
        sViewsWithIds.put(R.id.rel_home_fragment_title, 1);
        sViewsWithIds.put(R.id.supplier_list_project_homefragment, 2);
        sViewsWithIds.put(R.id.supplier_list_product_tv_homefragment, 3);
        sViewsWithIds.put(R.id.iv_arrow_homefragment, 4);
        sViewsWithIds.put(R.id.tv_right_home_fragment, 5);
        sViewsWithIds.put(R.id.rl_center_msg, 6);
        sViewsWithIds.put(R.id.tv_right_center_fragment, 7);
        sViewsWithIds.put(R.id.iv_right_center_fragment, 8);
        sViewsWithIds.put(R.id.tv_message_num, 9);
        sViewsWithIds.put(R.id.pullgridview_home, 10);
        sViewsWithIds.put(R.id.error_home_fragment, 11);
    }

    private long mDirtyFlags = -1;

    public HomeListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus the eleven id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private HomeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter list: slot 11, the empty layout, comes first,
        // and slot 0, the root, is the seventh argument.
        super(bindingComponent, root, 0
                , (JeaLightEmptyLayout) bindings[11]
                , (ImageView) bindings[4]
                , (ImageView) bindings[8]
                , (PullToRefreshListView) bindings[10]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
        );
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This gives the same result as comparing the mask with zero: it is true from
            // construction until executeBindings clears it.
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
        // The mask is read and reset inside one lock, so a concurrent invalidateAll either lands
        // before the reset or sets the bit again afterwards and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
