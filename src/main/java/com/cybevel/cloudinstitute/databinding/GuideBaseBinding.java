/*
 * Holds the three views of a layout, a BGABanner, an enter Button and a skip TextView, as public
 * final fields. The subclass supplies them after walking the layout, and the constructor assigns
 * them without any further work.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

public abstract class GuideBaseBinding extends ViewDataBinding {
  @NonNull
  public final BGABanner bannerView;
  
  @NonNull
  public final Button enterButton;
  
  @NonNull
  public final TextView skipText;
  
  protected GuideBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, BGABanner bannerView, Button enterButton, TextView skipText) {
    super(bindingComponent, root, localFieldCount);
    this.bannerView = bannerView;
    this.enterButton = enterButton;
    this.skipText = skipText;
  }
}
