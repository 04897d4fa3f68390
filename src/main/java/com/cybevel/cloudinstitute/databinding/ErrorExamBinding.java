/*
 * Attaches the error-exam layout to ErrorExamBaseBinding. A two-slot map holds the root
 * RelativeLayout in slot 0 and the RecyclerView with id rl_errorexam in slot 1, which goes to the
 * base constructor. The root stays in a private field. Nothing is bound from variables, so
 * executeBindings just clears the flags that invalidateAll sets.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

public class ErrorExamBinding extends ErrorExamBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1, because slot 0 is reserved for the root view, which mapBindings finds without an
        // entry here.
        sViewsWithIds.put(R.id.rl_errorexam, 1);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ErrorExamBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ErrorExamBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The cast to RecyclerView fails at construction if the view with that id in the layout is
        // of another type.
        super(bindingComponent, view, 0, (RecyclerView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * A binding is pending while mDirtyFlags is nonzero: from construction and after each
     * invalidateAll, until executeBindings has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

}
