/*
 * Binds a price layout with a LinearLayout root and five id-named views, and passes seven fields
 * up to IncludePostTradeCountBinding2. mapBindings places the ids in slots 1 to 5 of a six-slot
 * array. The private constructor hands slot 1 to both freightText and transportFeeText, and slot 5
 * to both salePriceText and sellingPriceText. It then keeps slot 0 as the root, attaches the
 * binding and marks it dirty; with no variables, a rebind only clears the flag.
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
 * Binding of include_post_trade_input.
 */
public class IncludePostTradeInputBinding2 extends IncludePostTradeCountBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five ids take slots 1 to 5, and the constructor reads exactly these indexes, two of them
        // twice.
        sViewsWithIds.put(R.id.freight_text, 1);
        sViewsWithIds.put(R.id.original_price_text, 2);
        sViewsWithIds.put(R.id.price_hint_text, 3);
        sViewsWithIds.put(R.id.price_layout, 4);
        sViewsWithIds.put(R.id.selling_price_text, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public IncludePostTradeInputBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 for the root and 1 to 5 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private IncludePostTradeInputBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By position, freightText and transportFeeText both get bindings[1], originalPriceText
        // gets bindings[2], priceHintText gets bindings[3] and priceLayout gets bindings[4].
        // salePriceText and sellingPriceText both get bindings[5].
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        // The root is stored after the super call because Java requires the parent constructor to
        // run before any field of this class is assigned.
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
