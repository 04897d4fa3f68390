/*
 * Binds custom_keyboard_layout to CustomKeyboardBinding. mapBindings finds the root and five
 * identified views in a six-slot array, and the private constructor passes them to the superclass
 * as its seven view fields. Because only five views exist, two slots are each passed twice, so two
 * pairs of superclass fields refer to one EditText apiece. The layout has no variables, and its
 * dirty flag only records whether the initial rebind has run.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.NumberInputView;

/**
 * Binding of custom_keyboard_layout.
 */
public class CustomKeyboardLayoutBinding extends CustomKeyboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_freight, tv_original_price and tv_selling_price must be EditText views in the layout,
        // because their slots are cast to EditText below.
        sViewsWithIds.put(R.id.tv_freight, 1);
        sViewsWithIds.put(R.id.keyboard_layout, 2);
        sViewsWithIds.put(R.id.number_input_view, 3);
        sViewsWithIds.put(R.id.tv_original_price, 4);
        sViewsWithIds.put(R.id.tv_selling_price, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public CustomKeyboardLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CustomKeyboardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is passed as both salePriceEdit and sellingPriceEdit, and slot 1 as both
        // freightEdit and transportFeeEdit. So text set through salePriceEdit shows in
        // sellingPriceEdit, and a listener added to transportFeeEdit is on the same view as
        // freightEdit.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (LinearLayout) bindings[2]
            , (NumberInputView) bindings[3]
            , (EditText) bindings[4]
            // the sale price and the transport fee (EditGoodsDetailActivity's names) are the
            // selling price and freight fields
            , (EditText) bindings[5]
            , (EditText) bindings[5]
            , (EditText) bindings[1]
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
