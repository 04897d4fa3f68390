/*
 * Builds the concrete binding for the drag layout. The static table maps each view id to a slot,
 * the public constructor has mapBindings fill an eight-slot array from the inflated view tree, and
 * the private constructor casts the slots into the fields of DragLayoutBinding. The layout binds
 * no variables, so the rebind cycle only sets and clears a dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class DragLayoutBindingImpl extends DragLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings pass clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 is the root and ids take slots 1 to 7, which is why the array size passed below
        // is 8. For example, drag_layout goes to slot 1, which the constructor casts to
        // DragSlopLayout for dragLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drag_layout, 1);
        sViewsWithIds.put(R.id.ll_top, 2);
        sViewsWithIds.put(R.id.wv_content, 3);
        sViewsWithIds.put(R.id.iv_drag, 4);
        sViewsWithIds.put(R.id.view_space, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.view_line, 7);
    }

    public DragLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DragLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (android.widget.FrameLayout) bindings[6],
                (com.cybevel.cloudinstitute.view.DragSlopLayout) bindings[1],
                (android.widget.ImageView) bindings[4],
                (android.widget.FrameLayout) bindings[2],
                (android.view.View) bindings[7],
                (android.view.View) bindings[5],
                (com.cybevel.cloudinstitute.view.ProgressWebView) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's lookup tag once it has been found; setRootTag then stores this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings true; requestRebind then schedules
            // executeBindings.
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
            // Swaps the flags to zero under the lock, so a concurrent invalidateAll is either seen
            // now or kept for the next pass; no view values are set here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
