/*
 * Holds typed references to a page layout that has a loading layout, a scrolling content area, two
 * RecyclerViews, image and text views, a plain view and a stub whose content is inflated later.
 * The constructor only stores each argument in its final field, in the order a subclass passes
 * them, and it registers no included bindings.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public abstract class RecyclerPageBinding extends ViewDataBinding {
  @NonNull
  public final JeaEmptyLayout loadingLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ImageView rlImgOne;

  @NonNull
  public final ImageView rlImgThr;

  @NonNull
  public final ImageView rlImgTwo;

  @NonNull
  public final RecyclerView rlcResult;

  @NonNull
  public final RecyclerView rlcReward;

  @NonNull
  public final ScrollView rlScroll;

  @NonNull
  public final TextView rlTvName;

  @NonNull
  public final TextView rlTvNamesub;

  @NonNull
  public final TextView rlTvPrice;

  @NonNull
  public final TextView tvATime;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvExam;

  @NonNull
  public final TextView tvGradTip;

  @NonNull
  public final View view1;

  /**
   * ViewStubProxy wraps a ViewStub, and the views under the stub do not exist until the stub is
   * inflated; check isInflated() before reaching them.
   */
  @NonNull
  public final ViewStubProxy viewStub;

  /**
   * The parameters are taken by position, so several of the same type, such as the ImageViews or
   * TextViews, can be swapped without a compile error.
   */
  protected RecyclerPageBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      JeaEmptyLayout loadingLayout, RelativeLayout rlContent, ImageView rlImgOne,
      ImageView rlImgThr, ImageView rlImgTwo, RecyclerView rlcResult, RecyclerView rlcReward,
      ScrollView rlScroll, TextView rlTvName, TextView rlTvNamesub, TextView rlTvPrice,
      TextView tvATime, TextView tvCount, TextView tvExam, TextView tvGradTip, View view1,
      ViewStubProxy viewStub) {
    super(bindingComponent, root_, localFieldCount);
    this.loadingLayout = loadingLayout;
    this.rlContent = rlContent;
    this.rlImgOne = rlImgOne;
    this.rlImgThr = rlImgThr;
    this.rlImgTwo = rlImgTwo;
    this.rlcResult = rlcResult;
    this.rlcReward = rlcReward;
    this.rlScroll = rlScroll;
    this.rlTvName = rlTvName;
    this.rlTvNamesub = rlTvNamesub;
    this.rlTvPrice = rlTvPrice;
    this.tvATime = tvATime;
    this.tvCount = tvCount;
    this.tvExam = tvExam;
    this.tvGradTip = tvGradTip;
    this.view1 = view1;
    this.viewStub = viewStub;
  }
}
