/*
 * Binds the submit-list layout, whose root is a relative layout: mapBindings walks it once into a
 * four-slot array holding the root in slot 0 and the RecyclerView, frame layout and button in
 * slots 1 to 3, which the private constructor casts into the parent's fields. No data is bound, so
 * executeBindings only clears the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

public class SubmitListBindingImpl extends AbstractSubmitListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_content, 1);
        sViewsWithIds.put(R.id.fl_submit, 2);
        sViewsWithIds.put(R.id.bt_submit, 3);
    }
    // pending binding flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public SubmitListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SubmitListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the parent's order, button, frame, then list, so the slots are read in
        // reverse: 3, 2, 1.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (FrameLayout) bindings[2]
            , (RecyclerView) bindings[1]
        );
        // The root is kept in a private field apart from the public views, and its tag is cleared
        // before setRootTag records this binding.
        this.rootLayout = (RelativeLayout) bindings[0];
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
    }

}
