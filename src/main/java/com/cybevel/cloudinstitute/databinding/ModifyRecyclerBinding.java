/*
 * Binds a layout with a LinearLayout root and one RecyclerView (rcycl_modity), so mapBindings gets
 * a two-slot array. The RecyclerView goes to RecyclerBindingBase and the root stays in a private
 * field. With no variables, the only state is a dirty-flag word locked on the binding, set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class ModifyRecyclerBinding extends RecyclerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // A single id maps to slot 1; slot 0 is the root, which gives the array size 2 used below.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rcycl_modity, 1);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    //处理所有的View设置
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Declines every variable id with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock so the pending state clears once a
        // rebind runs.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = -1L;

    public ModifyRecyclerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ModifyRecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]);

        // The root's tag is cleared after it is located; setRootTag then stores this binding on
        // the root view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the same lock that executeBindings and hasPendingBindings use,
            // so a set and a clear cannot interleave.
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
