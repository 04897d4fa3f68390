/*
 * Binds the sign-in layout to SignInBaseBinding. A table maps eighteen view ids to slots 1 to 18,
 * and mapBindings gathers them, with the root at slot 0, into a nineteen-slot array. The
 * constructor casts each slot into the base fields. The layout has no variables, so the binding
 * only tracks a dirty flag: invalidateAll sets it and requests a rebind, hasPendingBindings reads
 * it, and executeBindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.SignInItemView;

public class SignInBinding extends SignInBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_title_days, 2);
        sViewsWithIds.put(R.id.ll_defeat, 3);
        sViewsWithIds.put(R.id.tv_defeat, 4);
        sViewsWithIds.put(R.id.sv_item_1, 5);
        sViewsWithIds.put(R.id.sv_item_2, 6);
        sViewsWithIds.put(R.id.sv_item_3, 7);
        // Slots here do not follow the item numbers: sv_item_6 takes slot 8 and sv_item_4 takes
        // slot 10.
        sViewsWithIds.put(R.id.sv_item_6, 8);
        sViewsWithIds.put(R.id.sv_item_5, 9);
        sViewsWithIds.put(R.id.sv_item_4, 10);
        sViewsWithIds.put(R.id.iv_plance, 11);
        sViewsWithIds.put(R.id.rl_plance, 12);
        sViewsWithIds.put(R.id.ll_added, 13);
        sViewsWithIds.put(R.id.tv_add_golds, 14);
        sViewsWithIds.put(R.id.tv_last_days, 15);
        sViewsWithIds.put(R.id.tv_last_days1, 16);
        sViewsWithIds.put(R.id.tv_last_days2, 17);
        sViewsWithIds.put(R.id.tv_last_days3, 18);
    }

    private long mDirtyFlags = -1L;

    public SignInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    private SignInBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The six SignInItemView arguments come from slots 5, 6, 7, 10, 9 and 8, which puts them
        // in item order 1 to 6; for example, sv_item_4 from slot 10 comes fourth. The root
        // LinearLayout from slot 0 is the fourth argument overall.
        super(bindingComponent, view, 0, (ImageView) bindings[11], (LinearLayout) bindings[13], (LinearLayout) bindings[3], (LinearLayout) bindings[0], (RelativeLayout) bindings[12], (SignInItemView) bindings[5], (SignInItemView) bindings[6], (SignInItemView) bindings[7], (SignInItemView) bindings[10], (SignInItemView) bindings[9], (SignInItemView) bindings[8], (TextView) bindings[14], (TextView) bindings[4], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[1], (TextView) bindings[2]);
        // rootLayout is inherited. Its tag is cleared after mapping, and setRootTag then records
        // this binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so a call
        // racing a rebind sees either the old value or the cleared one.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

}
