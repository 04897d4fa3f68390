/*
 * Holds the views of the price keyboard for a subclass that binds a concrete layout: a container,
 * a NumberInputView and five EditText fields for prices and fees. The constructor only stores the
 * views it receives, so callers see whatever views the subclass passes in, including one view
 * given for two fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.view.NumberInputView;

/**
 * Fields of the price keyboard included in the goods publishing layouts.
 */
public abstract class CustomKeyboardBinding extends ViewDataBinding {
    @NonNull
    public final EditText freightEdit;
    @NonNull
    public final LinearLayout keyboardLayout;
    @NonNull
    public final NumberInputView numberInputView;
    @NonNull
    public final EditText originalPriceEdit;
    @NonNull
    public final EditText salePriceEdit;
    @NonNull
    public final EditText sellingPriceEdit;
    @NonNull
    public final EditText transportFeeEdit;

    protected CustomKeyboardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            EditText freightEdit, LinearLayout keyboardLayout, NumberInputView numberInputView,
            EditText originalPriceEdit, EditText salePriceEdit, EditText sellingPriceEdit,
            EditText transportFeeEdit) {
        // localFieldCount passes through to ViewDataBinding as the number of observable fields the
        // subclass watches.
        super(bindingComponent, root, localFieldCount);
        this.freightEdit = freightEdit;
        this.keyboardLayout = keyboardLayout;
        this.numberInputView = numberInputView;
        this.originalPriceEdit = originalPriceEdit;
        this.salePriceEdit = salePriceEdit;
        this.sellingPriceEdit = sellingPriceEdit;
        this.transportFeeEdit = transportFeeEdit;
    }
}
