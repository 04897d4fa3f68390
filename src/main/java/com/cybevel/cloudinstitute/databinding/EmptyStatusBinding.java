/*
 * Holds typed references to an empty-status layout: a loading layout, a status image and text, a
 * reason text and the btnJumb button, each stored once by the constructor from views that a
 * subclass finds.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public abstract class EmptyStatusBinding extends ViewDataBinding {
  @NonNull
  public final Button btnJumb;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final JeaEmptyLayout loadingLayout;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvStatus;

  /**
   * A subclass passes the views by position, so the order of these parameters must match its call.
   */
  protected EmptyStatusBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      Button btnJumb, ImageView ivStatus, JeaEmptyLayout loadingLayout, TextView tvReason,
      TextView tvStatus) {
    super(bindingComponent, root_, localFieldCount);
    this.btnJumb = btnJumb;
    this.ivStatus = ivStatus;
    this.loadingLayout = loadingLayout;
    this.tvReason = tvReason;
    this.tvStatus = tvStatus;
  }

}
