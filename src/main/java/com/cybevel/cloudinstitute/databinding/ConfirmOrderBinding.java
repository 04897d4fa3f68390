/*
 * Keeps typed references to the views of the order confirmation layout: goods details, prices,
 * address and freight, the note field, a payment checkbox and its row, the bottom bar with the
 * total and the confirm button, and an error layout. A subclass looks up the views and passes them
 * to the constructor in a fixed order. Each view is stored once in a final field, and the class
 * adds no behaviour of its own.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Holds the views of the order confirmation screen. Note that note is an EditText despite its
 * prefix.
 */
public abstract class ConfirmOrderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox chHuaweiPay;

  @NonNull
  public final JeaEmptyLayout errorLayout;

  @NonNull
  public final ImageView merchandisePic;

  @NonNull
  public final RelativeLayout rlHuaweiPay;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView freight;

  @NonNull
  public final TextView goodsTitle;

  @NonNull
  public final EditText note;

  @NonNull
  public final TextView origPrice;

  @NonNull
  public final TextView salePrice;

  @NonNull
  public final TextView totalPrice;

  /**
   * A subclass passes the views by position and each parameter goes into the field of the same
   * name. Swapping two parameters of one type, such as two of the TextViews, still compiles but
   * wires the wrong views.
   */
  protected ConfirmOrderBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      LinearLayout bottomLayout, Button btnConfirm, CheckBox chHuaweiPay,
      JeaEmptyLayout errorLayout, ImageView merchandisePic, RelativeLayout rlHuaweiPay,
      ScrollView scrollView, TextView address, TextView freight, TextView goodsTitle,
      EditText note, TextView origPrice, TextView salePrice, TextView totalPrice) {
    // The layout has no included bindings, so nothing here is registered with setContainedBinding.
    super(bindingComponent, root_, localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnConfirm = btnConfirm;
    this.chHuaweiPay = chHuaweiPay;
    this.errorLayout = errorLayout;
    this.merchandisePic = merchandisePic;
    this.rlHuaweiPay = rlHuaweiPay;
    this.scrollView = scrollView;
    this.address = address;
    this.freight = freight;
    this.goodsTitle = goodsTitle;
    this.note = note;
    this.origPrice = origPrice;
    this.salePrice = salePrice;
    this.totalPrice = totalPrice;
  }

}
