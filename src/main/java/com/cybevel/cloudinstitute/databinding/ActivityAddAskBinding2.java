/*
 * Concrete binding for the ask layout. Its root includes the upload-image layout, so invalidation,
 * pending checks and rebinds are passed on to that child. The public constructor has mapBindings
 * fill six slots: root at 0, the included binding at 1 and four views with ids at 2 to 5. The
 * private constructor casts each slot and hands them to the base class in field order, so slot 1
 * lands last as uploadImageLayout. Own state is one flag word; the child keeps its own.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

/**
 * Binding of activity_add_ask.
 */
public class ActivityAddAskBinding2 extends ActivityAddAskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 6 to match the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Include declared on the view at slot 0 (the root): layout include_upload_img, with its
        // binding stored in slot 1.
        sIncludes.setIncludes(0,
            new String[] {"include_upload_img"},
            new int[] {1},
            new int[] {R.layout.include_upload_img});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 hold the three check boxes and the edit text, the same indices the private
        // constructor casts.
        sViewsWithIds.put(R.id.checkReward10, 2);
        sViewsWithIds.put(R.id.checkReward15, 3);
        sViewsWithIds.put(R.id.checkReward5, 4);
        sViewsWithIds.put(R.id.et_tab11_lsv, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityAddAskBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 = root + one include + four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityAddAskBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, then the views in the base constructor's order: slots
        // 2, 3, 4, 5, then slot 1.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[2]
            , (CheckBox) bindings[3]
            , (CheckBox) bindings[4]
            , (ContainsEmojiEditText) bindings[5]
            , (IncludeUploadImgBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2; any nonzero value makes hasPendingBindings return true.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so both are marked dirty before a rebind is requested.
        uploadImageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, so true is returned if either binding has work
        // left.
        if (uploadImageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so changes in observed fields never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Own flags are cleared first, then the child runs its own executeBindings; nothing else
        // is bound here.
        executeBindingsOn(uploadImageLayout);
    }
}
