/*
 * Binds a tab layout with a LinearLayout root, three TextViews, an indicator and a pager to typed
 * fields, with no bound variables. mapBindings fills a six-slot array. The private constructor
 * casts slots 1 to 5 into BaseTabMainBinding in a fixed, non-sequential order and keeps slot 0 as
 * linearRoot. invalidateAll(), hasPendingBindings() and executeBindings() share mDirtyFlags under
 * the lock: set, check, clear.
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
import android.widget.TextView;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;

public class TabMainBinding2 extends BaseTabMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers for mapBindings. The constructor reads these positions directly, so
        // renumbering here needs a matching change to its casts.
        sViewsWithIds.put(R.id.tv_conins_title, 1);
        sViewsWithIds.put(R.id.tv_conins, 2);
        sViewsWithIds.put(R.id.tv_recharge, 3);
        sViewsWithIds.put(R.id.fragment_tabmain_indicator, 4);
        sViewsWithIds.put(R.id.vp_content_center, 5);
    }

    // views
    @NonNull
    private final LinearLayout linearRoot;
    private long mDirtyFlags = -1L;

    public TabMainBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 for the root and slots 1 to 5 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TabMainBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is indicator (4), textFirst (2, tv_conins), textSecond (1, tv_conins_title),
        // textThird (3, tv_recharge) and pager (5). The first and second names are swapped against
        // slot order.
        super(bindingComponent, root, 0, (FixedIndicatorView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (ViewPager) bindings[5]);
        this.linearRoot = (LinearLayout) bindings[0];
        // Clears the root's inflation tag, then setRootTag() attaches this binding to the root
        // view.
        this.linearRoot.setTag(null);
        setRootTag(root);
        // Last step, so the new binding reports pending work and has a rebind queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single non-zero bit is enough, because no variable flags exist.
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
        // No variables in this layout, so every id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Cleared under the lock so that invalidateAll() and executeBindings() never race on the flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
