package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Slots: 0 is the root RelativeLayout, 1 is the text, 2 is the image and 3 is the button, 4 in
 * total, matching the count passed to mapBindings.
 */
public class EmptyDataBindingImpl extends EmptyDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_nodata_empty, 1);
        sViewsWithIds.put(R.id.iv_nodata_empty, 2);
        sViewsWithIds.put(R.id.btn_nodata_add_ask1, 3);
    }

    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    public EmptyDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }

    private EmptyDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the id's slot: 3 is the button, 2 is the image and 1 is the
        // text.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]);
        // The -1 is replaced with 1 by invalidateAll() at the end of the constructor.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock so hasPendingBindings() sees it before requestRebind runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read is locked for consistency with the writes in invalidateAll and executeBindings.
            return dirtyFlags != 0;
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
        long dirtyFlags;
        synchronized (this) {
            // The flags are cleared together with the read, so an invalidateAll() call made later is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
