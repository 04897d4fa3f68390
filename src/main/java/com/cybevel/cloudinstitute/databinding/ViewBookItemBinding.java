/*
 * Maps the root and six named views, then hands the six views to the BookItemBinding constructor
 * in a fixed order, keeping only the root here in mboundView0. With no variables or observed
 * fields, a rebind just clears the dirty flag, so the views are filled by whoever holds the
 * binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding of view_book_item: the book header that the exam point content screen binds as a
 * BookItemBinding.
 */
public class ViewBookItemBinding extends BookItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 follow this table and slot 0 is the root, which gives the seven slots
        // passed to mapBindings below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.book_name_text, 1);
        sViewsWithIds.put(R.id.learn_count_text, 2);
        sViewsWithIds.put(R.id.master_count_text, 3);
        sViewsWithIds.put(R.id.position_text, 4);
        sViewsWithIds.put(R.id.switch_book_view, 5);
        sViewsWithIds.put(R.id.total_count_text, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Nonzero means a rebind is pending: invalidateAll sets it to 1 and executeBindings resets it
     * to 0.
     */
    private long mDirtyFlags = -1L;

    public ViewBookItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewBookItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and must match the BookItemBinding constructor order;
        // switch_book_view in slot 5 is passed as a plain View, so any view type is accepted
        // there.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (View) bindings[5], (TextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
