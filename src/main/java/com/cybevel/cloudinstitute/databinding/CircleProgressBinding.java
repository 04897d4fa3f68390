/*
 * Binds a layout whose root is a LinearLayout holding a CircleProgressView, two TextViews, a plain
 * View and a second button TextView, and hands them to the base class fields. The public
 * constructor lets mapBindings fill a six-slot array using the viewsWithIds table, then the
 * private constructor casts each slot into place. There are no variables or observed fields, so
 * the flag methods only track whether the single invalidate-all bit is still waiting for
 * executeBindings to clear it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class CircleProgressBinding extends CircleProgressBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view resource ids to slots in the bindings array; slot 0 is kept for the root, so the
     * five ids take slots 1 to 5 and mapBindings is asked for 6 slots.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.circleProgressbar, 1);
        viewsWithIds.put(R.id.tv_grasp_exampoint_count, 2);
        viewsWithIds.put(R.id.tv_all_exampoint_count, 3);
        viewsWithIds.put(R.id.view_red_dot, 4);
        viewsWithIds.put(R.id.btn_mission, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 0x1.
     */
    private long dirtyFlags = -1L;

    public CircleProgressBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private CircleProgressBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed; slots are reordered to match the
        // base parameters, so btn_mission at slot 5 is the first view argument and
        // circleProgressbar at slot 1 the second.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.cybevel.cloudinstitute.view.CircleProgressView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout's tag on the root before setRootTag tags the root view with this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the invalidate-all bit because there are no local field bits below it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            // Taking and clearing the flags under the lock makes hasPendingBindings return false
            // afterwards; with no expressions nothing else is applied.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
