/*
 * Holds the views of the send-goods layout as final fields that a subclass binding fills through
 * the constructor, including one nested binding for an included item layout. The constructor only
 * stores what it is given and registers the nested binding as a child of this one, adding no
 * binding logic of its own.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fields of the send-goods layout, in the order that its binding passes them.
 */
public abstract class ActivitySendGoodsBinding extends ViewDataBinding {
    @NonNull
    public final EditText trackingNumberInput;
    @NonNull
    public final ImageView imgAddress;
    @NonNull
    public final ImageView imgEnter;
    /**
     * Holds the binding of an included layout rather than a view; the constructor registers it as
     * a child binding.
     */
    @NonNull
    public final ItemDataListBinding goodsLayout;
    @NonNull
    public final RelativeLayout chooseDeliveryLayout;
    @NonNull
    public final TextView companyHint;
    @NonNull
    public final TextView tvLogistics;
    @NonNull
    public final TextView companyText;
    @NonNull
    public final TextView tvOrderNum;
    @NonNull
    public final TextView telephoneText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView receiverNameText;
    @NonNull
    public final View viewIndicate;
    @NonNull
    public final View viewIndicate2;

    /**
     * Arguments must come in the order in which the subclass passes its cast slots. Swapping two
     * arguments of the same type, such as two TextViews, still compiles but wires the wrong views.
     */
    protected ActivitySendGoodsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            EditText trackingNumberInput, ImageView imgAddress, ImageView imgEnter,
            ItemDataListBinding goodsLayout, RelativeLayout chooseDeliveryLayout, TextView companyHint,
            TextView tvLogistics, TextView companyText, TextView tvOrderNum, TextView telephoneText,
            TextView addressText, TextView receiverNameText, View viewIndicate, View viewIndicate2) {
        // localFieldCount sets how many observable-field slots the base class tracks.
        super(bindingComponent, root, localFieldCount);
        this.trackingNumberInput = trackingNumberInput;
        this.imgAddress = imgAddress;
        this.imgEnter = imgEnter;
        this.goodsLayout = goodsLayout;
        // Registers goodsLayout as a child of this binding in the data binding library, so its
        // rebinds are driven through this binding.
        setContainedBinding(this.goodsLayout);
        this.chooseDeliveryLayout = chooseDeliveryLayout;
        this.companyHint = companyHint;
        this.tvLogistics = tvLogistics;
        this.companyText = companyText;
        this.tvOrderNum = tvOrderNum;
        this.telephoneText = telephoneText;
        this.addressText = addressText;
        this.receiverNameText = receiverNameText;
        this.viewIndicate = viewIndicate;
        this.viewIndicate2 = viewIndicate2;
    }
}
