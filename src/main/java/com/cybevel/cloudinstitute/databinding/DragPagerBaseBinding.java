/*
 * Holds the two views of a layout, a DragFrameLayout and a ViewPager, as public final fields so
 * callers can reach them directly. A concrete subclass finds the views in the inflated tree and
 * passes them to the constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cybevel.cloudinstitute2.util.drag.DragFrameLayout;

public abstract class DragPagerBaseBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager contentPager;
  
  @NonNull
  public final DragFrameLayout dragLayout;
  
  protected DragPagerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, DragFrameLayout dragLayout, ViewPager contentPager) {
    super(bindingComponent, root, localFieldCount);
    this.dragLayout = dragLayout;
    this.contentPager = contentPager;
  }
}
