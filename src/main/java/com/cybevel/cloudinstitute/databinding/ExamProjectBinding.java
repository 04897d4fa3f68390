/*
 * Binds the drawer layout: the constructor maps the inflated view tree into an array of eight
 * slots, casts each slot to the view type the parent expects, and then marks the binding dirty.
 * The layout binds no variables and watches no observable fields, so setVariable and onFieldChange
 * always return false and executeBindings only clears the dirty mask. That mask is a single long
 * guarded by the binding's own lock and shared by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public class ExamProjectBinding extends ExamDrawerBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry maps a view id to its slot in the bindings array; for example,
        // dv_recyclerView lands in slot 7, which the constructor passes as the recycler view. Slot
        // 0 is the root and needs no entry.
        sViewsWithIds.put(R.id.ll_exame_project, 1);
        sViewsWithIds.put(R.id.fragment_indicator, 2);
        sViewsWithIds.put(R.id.tv_learn_ranking, 3);
        sViewsWithIds.put(R.id.img_indicate, 4);
        sViewsWithIds.put(R.id.empty_layout, 5);
        sViewsWithIds.put(R.id.vp_exame, 6);
        sViewsWithIds.put(R.id.dv_recyclerView, 7);
    }

    private long mDirtyFlags = -1L;

    public ExamProjectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ExamProjectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's parameter list, not slot order: slot 0, the root
        // drawer, comes first, then slot 7 for the list and slot 5 for the empty layout.
        super(bindingComponent, root, 0, (DrawerLayout)bindings[0], (RecyclerView)bindings[7], (JeaLightEmptyLayout)bindings[5], (FixedIndicatorView)bindings[2], (ImageView)bindings[4], (RelativeLayout)bindings[1], (ImageView)bindings[3], (ViewPager)bindings[6]);
        this.drawerLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero mask keeps hasPendingBindings true until executeBindings resets it to 0.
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
