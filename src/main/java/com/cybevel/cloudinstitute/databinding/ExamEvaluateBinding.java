/*
 * Holds typed references to the exam evaluation layout's views and to two included bindings,
 * itemEvaluate and cardOrderSecond. The constructor stores each argument in its final field. Right
 * after storing each included binding it calls setContainedBinding, which links that binding to
 * this one so that its rebind requests go through this binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public abstract class ExamEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerCount;

  @NonNull
  public final Button btnSeekBuy;

  @NonNull
  public final Button btnSeekRecharge;

  /**
   * This is a full binding object for an included layout, not a view; the included layout's views
   * are reached through it.
   */
  @NonNull
  public final ItemGroupBuyBinding cardOrderSecond;

  @NonNull
  public final JeaEmptyLayout errorLayout;

  @NonNull
  public final LinearLayout allEvaluateLayout;

  @NonNull
  public final LinearLayout moreEvaluateLayout;

  @NonNull
  public final LinearLayout llPreding;

  @NonNull
  public final LinearLayout evaluateContainer;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final ItemEvaluateBinding itemEvaluate;

  @NonNull
  public final TextView examName;

  @NonNull
  public final TextView examPay;

  @NonNull
  public final TextView examBalance;

  /**
   * A subclass passes the arguments by position, so two parameters of the same type, such as the
   * LinearLayouts, can be swapped without a compile error.
   */
  protected ExamEvaluateBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      TextView answerCount, Button btnSeekBuy, Button btnSeekRecharge,
      ItemGroupBuyBinding cardOrderSecond, JeaEmptyLayout errorLayout,
      LinearLayout allEvaluateLayout, LinearLayout moreEvaluateLayout, LinearLayout llPreding,
      LinearLayout evaluateContainer, RelativeLayout relativeContainer,
      ItemEvaluateBinding itemEvaluate, TextView examName, TextView examPay,
      TextView examBalance) {
    super(bindingComponent, root_, localFieldCount);
    this.answerCount = answerCount;
    this.btnSeekBuy = btnSeekBuy;
    this.btnSeekRecharge = btnSeekRecharge;
    this.cardOrderSecond = cardOrderSecond;
    // This must follow the assignment, because it registers the reference that was just stored.
    setContainedBinding(this.cardOrderSecond);
    this.errorLayout = errorLayout;
    this.allEvaluateLayout = allEvaluateLayout;
    this.moreEvaluateLayout = moreEvaluateLayout;
    this.llPreding = llPreding;
    this.evaluateContainer = evaluateContainer;
    this.relativeContainer = relativeContainer;
    this.itemEvaluate = itemEvaluate;
    setContainedBinding(this.itemEvaluate);
    this.examName = examName;
    this.examPay = examPay;
    this.examBalance = examBalance;
  }

}
