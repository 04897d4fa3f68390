/*
 * Binds the screen layout that fills the fields of ExamStrengthenBaseBinding. The public
 * constructor has mapBindings walk the inflated tree into fifteen slots, and the private one casts
 * each slot to the type the parent expects, clears the root tag and marks the binding dirty. No
 * variables or observable fields exist, so setVariable and onFieldChange always return false. The
 * only state is the dirty mask: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings zeroes it, each inside the binding's lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ExamStrengthenBinding extends ExamStrengthenBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to a slot; for example, tv_strengthen_lock maps to slot 7, which the
        // constructor casts to ImageView and passes as strengthenBadge. Slot 0, the root, has no
        // entry here.
        sViewsWithIds.put(R.id.linearBottom, 1);
        sViewsWithIds.put(R.id.ll_left_wrap, 2);
        sViewsWithIds.put(R.id.tv_collect, 3);
        sViewsWithIds.put(R.id.tv_error_correction, 4);
        sViewsWithIds.put(R.id.ll_strengthen, 5);
        sViewsWithIds.put(R.id.tv_strengthen, 6);
        sViewsWithIds.put(R.id.tv_strengthen_lock, 7);
        sViewsWithIds.put(R.id.ll_height_light, 8);
        sViewsWithIds.put(R.id.ll_learning, 9);
        sViewsWithIds.put(R.id.tv_learning, 10);
        sViewsWithIds.put(R.id.viewBottomLine, 11);
        sViewsWithIds.put(R.id.recycleExamination, 12);
        sViewsWithIds.put(R.id.fl_buy_marrow, 13);
        sViewsWithIds.put(R.id.error_layout, 14);
    }

    private long mDirtyFlags = -1L;

    public ExamStrengthenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 15 is the root slot plus the fourteen id entries above, so every slot
        // number in the map must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ExamStrengthenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order: the loading layout comes first
        // from slot 14, and slot 0, the root, is passed as rootLayout in the ninth position.
        super(bindingComponent, root, 0, (JeaEmptyLayout)bindings[14], (FrameLayout)bindings[13], (LinearLayout)bindings[1], (LinearLayout)bindings[8], (LinearLayout)bindings[9], (LinearLayout)bindings[2], (RelativeLayout)bindings[5], (RecyclerView)bindings[12], (RelativeLayout)bindings[0], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[10], (TextView)bindings[6], (ImageView)bindings[7], (View)bindings[11]);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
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
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
