/*
 * Binds the institute and major layout. mapBindings fills an eight-slot array with the root in
 * slot 0 and seven tagged IDs in slots 1 to 7, and the constructor casts each slot for
 * InstituteMajorBaseBinding. The root is a RelativeLayout kept in a private field. The binding
 * accepts no variables and watches no fields, so the dirty flag only records a requested rebind,
 * which executeBindings clears.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public class InstituteMajorBinding extends InstituteMajorBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // For example, R.id.btn_next sits in slot 5, is cast to Button and is passed first as
        // btnNext. R.id.error_layout in slot 7 becomes errorLayout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.relInstitute, 1);
        viewsWithIds.put(R.id.tvInstitute, 2);
        viewsWithIds.put(R.id.relMajor, 3);
        viewsWithIds.put(R.id.tvMajor, 4);
        viewsWithIds.put(R.id.btn_next, 5);
        viewsWithIds.put(R.id.btn_skip, 6);
        viewsWithIds.put(R.id.error_layout, 7);
    }

    /**
     * -1 makes the binding pending from construction.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public InstituteMajorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private InstituteMajorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so the slot indexes appear out of
        // sequence: 5, 6, 7, 1, 3, 2, 4.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (TextView) bindings[6]
                , (JeaLightEmptyLayout) bindings[7]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock guards the flag, which executeBindings reads and resets under the same
            // monitor.
            dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Pending while any bit is set.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable IDs are handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and resets them under the lock. No view changes.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
