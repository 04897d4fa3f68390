/*
 * Builds the tips binding from a five-slot array that mapBindings fills, with the root in slot 0
 * and the four views from the id table in slots 1 to 4, casting each into the parent's fields. It
 * binds no variables; invalidateAll and executeBindings only set and clear the dirty flag that
 * hasPendingBindings reports.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

public class TipsBindingImpl extends TipsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * -1 sets all bits, so a new binding reports pending work before any pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 1);
        sViewsWithIds.put(R.id.v_rect2, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        // tv_content takes slot 3 and tv_tips slot 4, which the constructor passes as contentText
        // and tipsText; v_rect2 in slot 2 becomes rectImage.
        sViewsWithIds.put(R.id.tv_tips, 4);
    }

    public TipsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TipsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (android.widget.LinearLayout) bindings[1],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.ImageView) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's lookup tag before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, since no variable is declared and callers cannot set one.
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
            // Zeroing under the lock ends the pending state; no view value is changed.
            mDirtyFlags = 0;
        }
    }
}
