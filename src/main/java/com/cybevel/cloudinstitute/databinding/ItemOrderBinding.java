package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base binding for an order item. It keeps final references to the cover, title, price, status
 * icon, goldText, yaoIcon, comment button, info row and root RelativeLayout. A subclass supplies
 * all of them in one constructor call.
 */
public abstract class ItemOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentButton;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final ImageView yaoIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView price;

  protected ItemOrderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView commentButton, ImageView cover, TextView goldText,
      ImageView yaoIcon, LinearLayout infoLayout, RelativeLayout container, TextView title,
      ImageView statusIcon, TextView price) {
    // Sets up ViewDataBinding with the field count first, then stores the nine view references as
    // given; no view content is set here.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentButton = commentButton;
    this.cover = cover;
    this.goldText = goldText;
    this.yaoIcon = yaoIcon;
    this.infoLayout = infoLayout;
    this.container = container;
    this.title = title;
    this.statusIcon = statusIcon;
    this.price = price;
  }
}
