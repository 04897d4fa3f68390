/*
 * Maps an 18-slot layout onto the fields of SignInBinding2 with no variables, expressions or
 * includes, so its binding work is only flag bookkeeping. The public constructor has mapBindings
 * fill the slot array from the id table. The private constructor casts each slot into the
 * superclass, then calls invalidateAll to schedule a first rebind. One long of dirty flags,
 * guarded by the instance lock, is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings. The id table and cast order are the same, slot for slot, as in
 * SignInWeekBindingImpl.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.SignInItemView;

/**
 * Slots: 0 is the root, and 1 to 17 are ids, 18 in total, matching the count passed to mapBindings. There is
 * no include.
 */
public class SignInBindingImpl extends SignInBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_defeat, 1);
        sViewsWithIds.put(R.id.tv_title_days, 2);
        sViewsWithIds.put(R.id.linearDaysRoot, 3);
        sViewsWithIds.put(R.id.sv_item_1, 4);
        sViewsWithIds.put(R.id.sv_item_2, 5);
        sViewsWithIds.put(R.id.sv_item_3, 6);
        // The sv_item ids are not in numeric order: sv_item_6 takes slot 7 and sv_item_4 takes
        // slot 9. The constructor passes slots 4, 5, 6, 9, 8, 7, which yields the items in order 1
        // to 6.
        sViewsWithIds.put(R.id.sv_item_6, 7);
        sViewsWithIds.put(R.id.sv_item_5, 8);
        sViewsWithIds.put(R.id.sv_item_4, 9);
        sViewsWithIds.put(R.id.viewImgTop, 10);
        sViewsWithIds.put(R.id.relPlanRoot, 11);
        sViewsWithIds.put(R.id.relPlan, 12);
        sViewsWithIds.put(R.id.tvLearnName, 13);
        sViewsWithIds.put(R.id.tvDayLast, 14);
        sViewsWithIds.put(R.id.tvSignInGold, 15);
        sViewsWithIds.put(R.id.viewEmpty, 16);
        sViewsWithIds.put(R.id.tvLookSign, 17);
    }

    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    public SignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot, 17, so adding an id means raising this count as
        // well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, sViewsWithIds));
    }

    private SignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why invalidateAll uses flag 1.
        // Slot 3 goes first because the order follows the superclass parameters, not the slot
        // numbers, and a cast that does not match the layout's view class throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[11]
                , (SignInItemView) bindings[4]
                , (SignInItemView) bindings[5]
                , (SignInItemView) bindings[6]
                , (SignInItemView) bindings[9]
                , (SignInItemView) bindings[8]
                , (SignInItemView) bindings[7]
                , (TextView) bindings[14]
                , (TextView) bindings[1]
                , (TextView) bindings[13]
                , (TextView) bindings[17]
                , (TextView) bindings[15]
                , (TextView) bindings[2]
                , (View) bindings[16]
                , (View) bindings[10]);
        // The -1 is overwritten with 1 by invalidateAll() before the constructor returns.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This runs after rootLayout.setTag(null) because slot 0 is the root; the reverse order
        // would clear the binding tag just set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Apart from the -1 set in the constructor, 1 is the only nonzero value this binding
            // stores, and any nonzero value means work is pending.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read is taken under the lock shared with invalidateAll and executeBindings.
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
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing in one locked block keeps a concurrent invalidateAll() call pending.
            dirtyFlags = this.dirtyFlags;
            // From here on, hasPendingBindings returns false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
