/*
 * Connects the integral summary layout to IntegralBaseBinding. A static table maps eight view ids
 * to slots 1 to 8, and mapBindings collects them, with the root at slot 0, into a nine-slot array.
 * The constructor then casts them into the base fields. The layout has no variables, so the
 * binding only tracks a dirty flag that invalidateAll raises and executeBindings clears.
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
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class IntegralSummaryBinding extends IntegralBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ll_defeat, 2);
        sViewsWithIds.put(R.id.tv_tens_digit, 3);
        sViewsWithIds.put(R.id.tv_units_digit, 4);
        sViewsWithIds.put(R.id.tv_empirical_value, 5);
        sViewsWithIds.put(R.id.tv_coin_value, 6);
        sViewsWithIds.put(R.id.tv_integral_value, 7);
        sViewsWithIds.put(R.id.iv_plance, 8);
    }

    private long mDirtyFlags = -1L;

    public IntegralSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private IntegralSummaryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed out of table order, in the order the base constructor takes: iv_plance
        // from slot 8 goes first, and the root from slot 0 goes third.
        super(bindingComponent, view, 0, (ImageView) bindings[8], (LinearLayout) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
        // rootLayout comes from the base class. Clearing its tag after mapping and calling
        // setRootTag links the view to this binding.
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

    /**
     * True from construction until the first executeBindings, since the flags start at -1.
     */
    @Override
    public boolean hasPendingBindings() {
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
