/*
 * Exposes the single FrameLayout of a layout as a public final field. The subclass finds it and
 * passes it in, along with the root and the count of observed fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;
  
  protected FrameBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout frameLayout) {
    super(bindingComponent, root, localFieldCount);
    this.frameLayout = frameLayout;
  }
}
