/*
 * Maps the upload box layout into four views, the RelativeLayout root and three id'd children. It
 * feeds them to IncludeUploadImgBinding so that each of its eighteen fields points at one of these
 * four. There are no variables, so the dirty flag is set at construction and simply cleared on
 * rebind.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding of include_upload_img.
 */
public class IncludeUploadImgBinding2 extends IncludeUploadImgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left for the root; only these three children are captured, so any other view
        // in the layout gets no field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_dynamic_upload, 1);
        sViewsWithIds.put(R.id.del_img, 2);
        sViewsWithIds.put(R.id.upload_hint, 3);
    }

    private long mDirtyFlags = -1L;

    public IncludeUploadImgBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, the root plus three ids; raising the count alone adds nothing unless the
        // table above gains a matching id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IncludeUploadImgBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the parameter type at its position in the superclass constructor;
        // for example, bindings[3], the upload_hint TextView, fills all six TextView parameters.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[2]
            , (ImageView) bindings[2]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        // uploadContainer is bindings[0], the root, so this clears the root's mapping tag before
        // setRootTag links the binding.
        this.uploadContainer.setTag(null);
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
