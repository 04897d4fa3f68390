package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Base binding for a withdrawal record item. It holds final references to its amount, status,
 * destination, time and refusal reason text views, set once by a subclass.
 */
public abstract class ItemWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final TextView refuseReason;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView to;

  protected ItemWithdrawBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView refuseReason, TextView count, TextView status, TextView time,
      TextView to) {
    // The constructor only stores references; no text is set here.
    super(_bindingComponent, _root, _localFieldCount);
    this.refuseReason = refuseReason;
    this.count = count;
    this.status = status;
    this.time = time;
    this.to = to;
  }
}
