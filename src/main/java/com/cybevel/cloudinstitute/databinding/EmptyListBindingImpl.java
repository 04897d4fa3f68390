/*
 * Builds the empty-list binding, including a nested title bar binding. mapBindings fills seven
 * slots: the root in slot 0, the title bar include in slot 1, and the id-tagged views in slots 2
 * to 6, which the private constructor casts into the parent fields. Invalidation, pending checks
 * and execution are each passed on to the title bar binding, so the nested layout rebinds together
 * with this one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

public class EmptyListBindingImpl extends EmptyListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final TitleBarBinding titlebarInclude;
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits inside the view in slot 0, the root, and its binding from
        // titlebar_layout is stored in slot 1. The table size of 7 matches the array size below.
        sIncludes.setIncludes(
                0,
                new String[] {"titlebar_layout"},
                new int[] {1},
                new int[] {R.layout.titlebar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_center_add, 2);
        sViewsWithIds.put(R.id.iv_empty, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        // rl_errorexam fills slot 5, which the constructor casts to RecyclerView for recyclerView;
        // error_layout in slot 6 becomes emptyLayout.
        sViewsWithIds.put(R.id.rl_errorexam, 5);
        sViewsWithIds.put(R.id.error_layout, 6);
    }

    public EmptyListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private EmptyListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout) bindings[6],
                (android.widget.ImageView) bindings[3],
                (android.widget.RelativeLayout) bindings[2],
                (android.support.v7.widget.RecyclerView) bindings[5],
                (android.widget.TextView) bindings[4]
        );
        this.titlebarInclude = (TitleBarBinding) bindings[1];
        // Registers this binding as the container of the title bar binding. The field must be
        // assigned before invalidateAll below, which calls titlebarInclude.
        setContainedBinding(titlebarInclude);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Marks the nested title bar dirty too, so both layouts are due for the next pass.
        titlebarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here, even when this binding's own flags
        // are clear.
        if (titlebarInclude.hasPendingBindings()) {
            return true;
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
        // Runs the title bar's bindings as part of this pass instead of waiting for its own
        // rebind.
        executeBindingsOn(titlebarInclude);
    }
}
