/*
 * Holds four views of a layout as public final fields: a title TextView, an ImageButton, a content
 * FrameLayout and a RelativeLayout container. The subclass decides which found view fills each
 * field purely by the order of its constructor arguments, and the constructor only stores them.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SchoolSearchBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;
  
  @NonNull
  public final FrameLayout contentFrame;
  
  @NonNull
  public final RelativeLayout relativeContainer;
  
  @NonNull
  public final TextView titleText;
  
  protected SchoolSearchBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleText, ImageButton backButton, FrameLayout contentFrame, RelativeLayout relativeContainer) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.backButton = backButton;
    this.contentFrame = contentFrame;
    this.relativeContainer = relativeContainer;
  }
}
