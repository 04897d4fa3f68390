/*
 * Binding for layout_result_correct_100_e, whose root is a RelativeLayout. One walk of the tree
 * fills a five-slot array. Slots 1 to 4, holding the avatar image and three text views, are cast
 * and passed in order to the UserInfoBinding constructor, and the root is kept here. With no
 * variables or observed fields, a rebind only clears the dirty bit set by invalidateAll.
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
 * Binding of layout_result_correct_100_e, the user card that the test result shows at full marks.
 */
public class LayoutResultCorrect100EBinding extends UserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are resolved.
        sIncludes = null;
        // Slots 1 to 4 must match the index each view is cast from in the private constructor;
        // slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_correct_rate, 2);
        sViewsWithIds.put(R.id.tv_defeat, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * All bits set initially, so a rebind counts as pending from the start.
     */
    private long mDirtyFlags = -1L;

    public LayoutResultCorrect100EBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the root slot plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutResultCorrect100EBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four casts are evaluated as arguments before the superclass constructor runs, so a
        // mismatched view type throws ClassCastException before any field is set.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // The root is cast to RelativeLayout here, unlike the LinearLayout roots of the sibling
        // layout bindings.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x1 under the lock; requestRebind then schedules executeBindings.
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
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view is written.
            mDirtyFlags = 0;
        }
    }
}
