/*
 * Holds five views of a layout as public final fields: a title TextView, an ImageButton, a
 * FixedIndicatorView, a RelativeLayout and a ViewPager. The constructor stores whatever the
 * subclass passes. Which found view lands in which field depends only on argument order, and the
 * count of observed fields goes straight to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.view.indicator.FixedIndicatorView;

public abstract class SearchPagerBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;
  
  @NonNull
  public final ImageButton backButton;
  
  @NonNull
  public final ViewPager contentPager;
  
  @NonNull
  public final FixedIndicatorView indicatorView;
  
  @NonNull
  public final TextView titleText;
  
  protected SearchPagerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleText, ImageButton backButton, FixedIndicatorView indicatorView, RelativeLayout bottomLayout, ViewPager contentPager) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.backButton = backButton;
    this.indicatorView = indicatorView;
    this.bottomLayout = bottomLayout;
    this.contentPager = contentPager;
  }
}
