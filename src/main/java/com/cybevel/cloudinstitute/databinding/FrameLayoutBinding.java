/*
 * Binds a layout whose only mapped view is its root FrameLayout, with no variables, no included
 * layouts and no id lookups. The public constructor has mapBindings fill a one-slot array, and the
 * private one takes the root from slot 0. The constructor's call to invalidateAll starts the
 * dirty-flag cycle: invalidateAll sets the flag and schedules a rebind, hasPendingBindings reports
 * it, and executeBindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class FrameLayoutBinding extends FrameBaseBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables stay null, so mapBindings records only the tagged root view in slot 0.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending from field initialization
     * until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    public FrameLayoutBinding(@Nullable DataBindingComponent bCompose,
                              @NonNull View root) {
        this(bCompose, root, mapBindings(bCompose, root, 1, sIncludes, sViewsWithIds));
    }

    private FrameLayoutBinding(DataBindingComponent bindingComp, View root,
                               Object[] bindings) {
        super(bindingComp, root, 0);

        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings used to find it, and setRootTag
        // then tags the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * invalidateAll方法分析：
     * 将脏标记全部置位并请求重新绑定
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks the binding pending, so hasPendingBindings returns true
            // until executeBindings resets the flag to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * hasPendingBindings方法分析：
     * 脏标记不为0时返回true
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * executeBindings
     * 读取并清空脏标记
     */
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
            // Reading and zeroing under the same lock as invalidateAll means an invalidation
            // racing with this pass is either consumed here or leaves a nonzero flag for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
