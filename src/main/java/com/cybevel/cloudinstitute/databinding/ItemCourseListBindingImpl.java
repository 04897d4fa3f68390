/*
 * Holds the views of a course list item. mapBindings fills a 14-slot array: slot 0 from the root's
 * tag, and slots 1 to 13 from the view ids listed in the static block. There are no variables,
 * includes or observable fields. A binding pass therefore only resets the dirty flags and sets no
 * view data.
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

public class ItemCourseListBindingImpl extends ItemCourseListBinding {

    /**
     * Null because this item has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Example: the view with id imgCover goes to slot 1 and is passed first to the base
        // constructor, as an ImageView.
        sViewsWithIds.put(R.id.imgCover, 1);
        sViewsWithIds.put(R.id.tvDataTitle, 2);
        sViewsWithIds.put(R.id.tvDataStatus, 3);
        sViewsWithIds.put(R.id.tv_college_name, 4);
        sViewsWithIds.put(R.id.tv_major_name, 5);
        sViewsWithIds.put(R.id.tvSalePrice, 6);
        sViewsWithIds.put(R.id.tv_sold_quantity, 7);
        sViewsWithIds.put(R.id.viewDivision, 8);
        sViewsWithIds.put(R.id.linearSpace, 9);
        sViewsWithIds.put(R.id.tv_type, 10);
        sViewsWithIds.put(R.id.tvPostClick1, 11);
        sViewsWithIds.put(R.id.tvPostClick2, 12);
        sViewsWithIds.put(R.id.tvPostClick3, 13);
    }
    /**
     * All bits are set until the constructor's invalidateAll sets the word to 0x1.
     */
    private long dirtyFlags = -1L;

    public ItemCourseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 covers slot indexes 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemCourseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. Each cast must match the view's real class, or a
        // ClassCastException is thrown during construction.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (View) bindings[8]
            );
        // Clears the lookup tag from the root container so its tag is free after binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no child bindings, only the local flags decide the answer.
            if (dirtyFlags != 0) {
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
            // The flags are read and zeroed together under the lock. Nothing else follows, so the
            // pass changes no view.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
