/*
 * Maps an inflated layout's two containers, two images and two labels into
 * SelectContentFormBaseBinding's fields. The public constructor has mapBindings collect seven
 * slots. The private one casts them, clears the root RelativeLayout's tag, attaches this binding
 * to the view and calls invalidateAll. No data is bound, so each executeBindings pass only resets
 * mDirtyFlags.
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

public class ActivitySelectContentFormBinding extends SelectContentFormBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relWriteArticle, 1);
        sViewsWithIds.put(R.id.imgArticleForm, 2);
        sViewsWithIds.put(R.id.tvArticleForm, 3);
        sViewsWithIds.put(R.id.relWriteCard, 4);
        sViewsWithIds.put(R.id.imgCardForm, 5);
        sViewsWithIds.put(R.id.tvCardTitle, 6);
    }

    public ActivitySelectContentFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven slots: the root at 0 and six id-mapped views at 1 to 6.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySelectContentFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the base's grouping by type, not the slot order: images from slots 2
        // and 5, containers from slots 1 and 4, and labels from slots 3 and 6.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (ImageView) bindings[5], (RelativeLayout) bindings[1], (RelativeLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[6]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // With no field slots, 1L alone flags a full rebind.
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
        // No variables exist in this layout, so any id returns false.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags; hasPendingBindings reports false afterwards until
            // invalidateAll runs again.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
