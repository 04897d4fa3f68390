/*
 * Builds the reading-screen binding from a seven-slot array filled by mapBindings: slot 0 is the
 * root LinearLayout and slots 1 to 6 are the views listed in the id table. The private constructor
 * casts each slot to its field type, so the table, the slot numbers and the layout's view types
 * must agree or a ClassCastException results. No variables are bound; the dirty flag only tracks
 * whether a rebind pass is due.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class EmptyReadBindingImpl extends EmptyReadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_layout, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_dotime, 3);
        sViewsWithIds.put(R.id.line_1, 4);
        // sv_read fills slot 5, which is cast to StretchedListView for listView; tv_dotime fills
        // slot 3, which becomes timeText.
        sViewsWithIds.put(R.id.sv_read, 5);
        sViewsWithIds.put(R.id.btn_start, 6);
    }

    public EmptyReadBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private EmptyReadBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (android.widget.Button) bindings[6],
                (com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout) bindings[1],
                (android.view.View) bindings[4],
                (com.cybevel.cloudinstitute.view.StretchedListView) bindings[5],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's lookup tag before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so the first pass runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll ran since the last executeBindings, or that no pass has
            // run yet because the field starts at -1.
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
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock ends the pending state; this layout has no values to apply.
            mDirtyFlags = 0;
        }
    }
}
