/*
 * Binds the blance_bottom3 layout to BlanceBottom3Binding. mapBindings finds the root LinearLayout
 * and twelve identified views, and the private constructor casts them and passes them on in slot
 * order. Slots 1 to 5 must be LinearLayouts and slots 6 to 12 TextViews, or the casts throw
 * ClassCastException when the binding is built. With no variables, the only state is mDirtyFlags,
 * which marks whether the rebind requested at construction or by invalidateAll is still pending.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding of blance_bottom3.
 */
public class Blance_bottom3Binding extends BlanceBottom3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids are keyed to slots in the order the superclass constructor expects its views.
        // bargain_layout at slot 1 is its first view argument and tv_total_price at slot 12 its
        // last.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bargain_layout, 1);
        sViewsWithIds.put(R.id.buy_layout, 2);
        sViewsWithIds.put(R.id.countdown_layout, 3);
        sViewsWithIds.put(R.id.group_buy_layout, 4);
        sViewsWithIds.put(R.id.normal_price_layout, 5);
        sViewsWithIds.put(R.id.tv_bargain_price, 6);
        sViewsWithIds.put(R.id.tv_countdown, 7);
        sViewsWithIds.put(R.id.tv_group_price, 8);
        sViewsWithIds.put(R.id.tv_pay_price, 9);
        sViewsWithIds.put(R.id.tv_sell_count, 10);
        sViewsWithIds.put(R.id.tv_selling_price, 11);
        sViewsWithIds.put(R.id.tv_total_price, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public Blance_bottom3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private Blance_bottom3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind; with nothing to evaluate, that rebind
        // just clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole of the work, since the layout has no expressions.
        // Afterwards hasPendingBindings returns false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
