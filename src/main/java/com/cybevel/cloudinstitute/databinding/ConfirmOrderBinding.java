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
 * Holds the views of the order confirmation screen. Note that tvNote is an EditText despite its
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
  public final ImageView ivMerchandisePic;

  @NonNull
  public final RelativeLayout rlHuaweiPay;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvGoodsTitle;

  /**
   * This is an input field, so its content comes from the user rather than from the binding.
   */
  @NonNull
  public final EditText tvNote;

  @NonNull
  public final TextView tvOrigPrice;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvTotalPrice;

  protected ConfirmOrderBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      LinearLayout bottomLayout, Button btnConfirm, CheckBox chHuaweiPay,
      JeaEmptyLayout errorLayout, ImageView ivMerchandisePic, RelativeLayout rlHuaweiPay,
      ScrollView scrollView, TextView tvAddress, TextView tvFreight, TextView tvGoodsTitle,
      EditText tvNote, TextView tvOrigPrice, TextView tvSalePrice, TextView tvTotalPrice) {
    // The base class is set up first, then every view is assigned once. None of them is reassigned
    // later.
    super(bindingComponent, root_, localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnConfirm = btnConfirm;
    this.chHuaweiPay = chHuaweiPay;
    this.errorLayout = errorLayout;
    this.ivMerchandisePic = ivMerchandisePic;
    this.rlHuaweiPay = rlHuaweiPay;
    this.scrollView = scrollView;
    this.tvAddress = tvAddress;
    this.tvFreight = tvFreight;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvNote = tvNote;
    this.tvOrigPrice = tvOrigPrice;
    this.tvSalePrice = tvSalePrice;
    this.tvTotalPrice = tvTotalPrice;
  }

}
