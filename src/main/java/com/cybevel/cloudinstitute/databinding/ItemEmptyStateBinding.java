package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base binding for an empty-state item. It holds the tile, title, buy button, divider line and
 * root container as final fields, set once by a subclass.
 */
public abstract class ItemEmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final View lineBlack;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout tile;

  @NonNull
  public final TextView buyVipButton;

  @NonNull
  public final TextView emptyTitle;
  /**
   * The name the VIP zone reads.
   */
  @NonNull
  public final TextView buyVipLayout;

  protected ItemEmptyStateBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View lineBlack, LinearLayout container, RelativeLayout tile,
      TextView buyVipButton, TextView emptyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineBlack = lineBlack;
    this.container = container;
    this.tile = tile;
    this.buyVipButton = buyVipButton;
    this.emptyTitle = emptyTitle;
    // buyVipLayout is not a separate view. It refers to the same TextView as buyVipButton, so a
    // change made through one shows through the other.
    this.buyVipLayout = buyVipButton;
  }
}
