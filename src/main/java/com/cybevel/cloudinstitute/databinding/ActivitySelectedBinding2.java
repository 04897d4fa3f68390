/*
 * Maps an inflated layout with a title bar, error layout, content area, list and image into
 * ActivityCategoryBinding's fields, including its root FrameLayout. mapBindings fills ten slots.
 * The private constructor casts them into the base, clears the root's tag through the inherited
 * rootLayout, attaches this binding to the view and calls invalidateAll. Later passes only clear
 * mDirtyFlags, since nothing is data-bound.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public class ActivitySelectedBinding2 extends ActivityCategoryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; invalidateAll sets it to 1L.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab1_main_anchor, 1);
        sViewsWithIds.put(R.id.zhuce1_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_save, 4);
        sViewsWithIds.put(R.id.error_layout, 5);
        sViewsWithIds.put(R.id.fl_content, 6);
        sViewsWithIds.put(R.id.tvMultipleIndicate, 7);
        sViewsWithIds.put(R.id.lsv_home_selected, 8);
        sViewsWithIds.put(R.id.iv_cube, 9);
    }

    public ActivitySelectedBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Ten slots: the root at 0 and nine id-mapped views at 1 to 9.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ActivitySelectedBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is passed in as the base's rootLayout, and the rest follow the base's parameter
        // order: slot 7 (tvMultipleIndicate) becomes multipleChoiceView, slot 4 saveButton, slot 3
        // titleText and slot 2 backButton.
        super(bindingComponent, view, 0, (FrameLayout) bindings[0], (JeaLightEmptyLayout) bindings[5], (LinearLayout) bindings[6], (ImageView) bindings[9], (ListView) bindings[8], (RelativeLayout) bindings[1], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[2]);
        // This class has no root field of its own, so the tag is cleared on the one the base
        // constructor just set.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no layout variables, so every id is refused.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
