/*
 * Maps a 20-slot, RelativeLayout-rooted item layout onto the fields of TaskItemBinding, with no
 * variables, expressions or includes. The public constructor has mapBindings build the slot array
 * from the 19-entry id table. The private constructor casts each slot to its view type for the
 * superclass and ends with invalidateAll to schedule the first rebind. The instance lock guards a
 * single long of dirty flags, which invalidateAll sets to 1, hasPendingBindings tests and
 * executeBindings clears.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Slots: 0 is the root RelativeLayout, and 1 to 19 are ids, 20 in total, which matches the count
 * passed to mapBindings. There is no include.
 */
public class TaskItemBindingImpl extends TaskItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this list, from relLeft at 1 to item_tv_experience_counts at 19. A new id
        // needs the next free slot, a matching cast in the private constructor and a larger count
        // in the public one.
        sViewsWithIds.put(R.id.relLeft, 1);
        sViewsWithIds.put(R.id.item_tv_title, 2);
        sViewsWithIds.put(R.id.item_tv_signtip, 3);
        sViewsWithIds.put(R.id.tv_mission_count, 4);
        sViewsWithIds.put(R.id.relRight, 5);
        sViewsWithIds.put(R.id.item_checkbox_get, 6);
        sViewsWithIds.put(R.id.item_tv_go_now, 7);
        // The three Space views at slots 8 to 10 are cast to the support-library Space class, so
        // the layout must use that class there, or construction throws ClassCastException.
        sViewsWithIds.put(R.id.space0, 8);
        sViewsWithIds.put(R.id.space1, 9);
        sViewsWithIds.put(R.id.space2, 10);
        sViewsWithIds.put(R.id.linearGold, 11);
        sViewsWithIds.put(R.id.item_img_gold, 12);
        sViewsWithIds.put(R.id.item_tv_gold_counts, 13);
        sViewsWithIds.put(R.id.linearIntegral, 14);
        sViewsWithIds.put(R.id.item_img_integral, 15);
        sViewsWithIds.put(R.id.item_tv_integral_counts, 16);
        sViewsWithIds.put(R.id.linearExperience, 17);
        sViewsWithIds.put(R.id.item_img_experience, 18);
        sViewsWithIds.put(R.id.item_tv_experience_counts, 19);
    }

    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    public TaskItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the highest slot, 19, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, sViewsWithIds));
    }

    private TaskItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameters follow the superclass order: the CheckBox at slot 6 comes first and
        // tv_mission_count at slot 4 comes last, after the three spaces. A type mismatch in any
        // slot throws ClassCastException here.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[6]
                , (ImageView) bindings[18]
                , (ImageView) bindings[12]
                , (ImageView) bindings[15]
                , (TextView) bindings[19]
                , (TextView) bindings[7]
                , (TextView) bindings[13]
                , (TextView) bindings[16]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[14]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[5]
                , (Space) bindings[8]
                , (Space) bindings[9]
                , (Space) bindings[10]
                , (TextView) bindings[4]);
        // The -1 is replaced by 1 in invalidateAll() before the constructor returns.
        this.dirtyFlags = -1L;
        // Slot 0 is the root view itself, so this cast must match the layout's top-level class.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This call comes after rootLayout.setTag(null); since rootLayout is the root, the reverse
        // order would erase the binding tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is 1 << 0, the bit just above zero local fields; the -1 from the constructor is
            // replaced here.
            this.dirtyFlags = 1L;
        }
        // requestRebind runs outside the lock, so this binding's monitor is not held while the
        // rebind is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read is locked so it agrees with writes made in invalidateAll and executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under one lock keeps a concurrent invalidateAll() call from being cleared by
            // mistake.
            dirtyFlags = this.dirtyFlags;
            // Once the flags are zeroed, hasPendingBindings reports false until invalidateAll runs
            // again.
            this.dirtyFlags = 0;
        }
    }
}
