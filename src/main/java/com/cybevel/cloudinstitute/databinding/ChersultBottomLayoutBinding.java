/*
 * Binds chersult_bottom_layout to ExameBarBinding. mapBindings places the root LinearLayout and
 * five identified views in a six-slot array, and the private constructor passes them to the
 * superclass constructor in slot order. It keeps no root field of its own; the root goes to the
 * superclass as its first view. The layout has no variables, so after the constructor's
 * invalidateAll the only work left is the one rebind that clears mDirtyFlags.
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
 * Binding of chersult_bottom_layout, the action bar that the analysis stub inflates.
 */
public class ChersultBottomLayoutBinding extends ExameBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_discuss sits at slot 1 and is the second view argument, after the root in slot 0.
        sViewsWithIds.put(R.id.ll_discuss, 1);
        sViewsWithIds.put(R.id.tv_collect, 2);
        sViewsWithIds.put(R.id.tv_discuss_count, 3);
        sViewsWithIds.put(R.id.tv_error_correction, 4);
        sViewsWithIds.put(R.id.tv_see, 5);
    }

    private long mDirtyFlags = -1L;

    public ChersultBottomLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChersultBottomLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // buttonBar is a superclass field, so it is only usable here because the super call above
        // has already run.
        this.buttonBar.setTag(null);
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
