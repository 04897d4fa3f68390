/*
 * Binds the blance_bottom2 layout, a LinearLayout root with twelve identified children, and hands
 * those children to BlanceBottom2Binding. The public constructor lets mapBindings walk the view
 * tree and fill a 13-slot array; the private constructor casts each slot and passes slots 1 to 12
 * to the superclass in order. The layout declares no variables, so the dirty flag only tracks the
 * rebind requested from the constructor: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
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

/**
 * Binding of blance_bottom2.
 */
public class Blance_bottom2Binding extends BlanceBottom2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, tv_pay_price lands in
        // slot 4 and becomes the fourth view handed to the superclass. Slot 0 is kept for the
        // root, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_buy_button, 1);
        sViewsWithIds.put(R.id.tv_invite_text, 2);
        sViewsWithIds.put(R.id.tv_original_price_text, 3);
        sViewsWithIds.put(R.id.tv_pay_price, 4);
        sViewsWithIds.put(R.id.tv_point_count_text, 5);
        sViewsWithIds.put(R.id.tv_quantity, 6);
        sViewsWithIds.put(R.id.rl_answer, 7);
        sViewsWithIds.put(R.id.tv_buy, 8);
        sViewsWithIds.put(R.id.tv_invite, 9);
        sViewsWithIds.put(R.id.tv_original_price, 10);
        sViewsWithIds.put(R.id.tv_point_count, 11);
        sViewsWithIds.put(R.id.tv_price, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public Blance_bottom2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 is the array size: the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private Blance_bottom2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
