/*
 * Base binding for an order card that nests two included bindings inside a root LinearLayout. A
 * subclass supplies all three already cast from its binding array.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class ItemCardOrderBinding extends ViewDataBinding {
  @NonNull
  public final ItemGroupBuyBinding cardOrder;

  @NonNull
  public final ItemBalanceOrder2Binding balanceOrder;

  @NonNull
  public final LinearLayout container;

  protected ItemCardOrderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ItemGroupBuyBinding cardOrder, ItemBalanceOrder2Binding balanceOrder,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOrder = cardOrder;
    // Links each included binding to this one as its containing binding, so their rebind requests
    // go through this parent.
    setContainedBinding(this.cardOrder);
    this.balanceOrder = balanceOrder;
    setContainedBinding(this.balanceOrder);
    this.container = container;
  }
}
