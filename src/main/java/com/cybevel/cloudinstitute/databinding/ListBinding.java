/*
 * Binds a layout with a RelativeLayout root, a ListView and a JeaLightEmptyLayout to typed fields,
 * with no bound variables. mapBindings fills a three-slot array. The private constructor casts
 * slots 2 and 1 into BaseListBinding and keeps slot 0 as relativeRoot. invalidateAll(),
 * hasPendingBindings() and executeBindings() share mDirtyFlags under this object's lock, setting,
 * reading and clearing it in turn.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public class ListBinding extends BaseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // lv_main takes slot 1 and jel_loading slot 2. The constructor passes them in the reverse
        // order, because BaseListBinding wants the empty layout first.
        sViewsWithIds.put(R.id.lv_main, 1);
        sViewsWithIds.put(R.id.jel_loading, 2);
    }

    // views
    @NonNull
    private final RelativeLayout relativeRoot;
    /**
     * -1 keeps the binding dirty until the first executeBindings().
     */
    private long mDirtyFlags = -1L;

    public ListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus two ids. The largest slot, 2, must be below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is jel_loading, cast to JeaLightEmptyLayout, and bindings[1] is lv_main,
        // cast to ListView. Swapping them would fail on the cast.
        super(bindingComponent, root, 0, (JeaLightEmptyLayout) bindings[2], (ListView) bindings[1]);
        this.relativeRoot = (RelativeLayout) bindings[0];
        this.relativeRoot.setTag(null);
        setRootTag(root);
        // Ends construction with the flag set and a rebind requested, so the first pass runs
        // executeBindings().
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same lock as executeBindings(), so a set cannot be lost by the clear.
        synchronized (this) {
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
            // The snapshot taken here is not read afterwards. The useful effect is the reset to 0,
            // which makes hasPendingBindings() return false until the next invalidateAll().
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
