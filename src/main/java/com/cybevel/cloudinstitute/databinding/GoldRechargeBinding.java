/*
 * Binds a layout whose CoordinatorLayout root holds an ImageView, three TextViews, an indicator
 * and a ViewPager. The constructor fills a seven-slot array from the view tree, passes slots 1 to
 * 6 to the parent class and keeps the root privately. There are no variables or observable fields,
 * so the dirty flag only records whether the single scheduled rebind has run.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;

public class GoldRechargeBinding extends ActivityGoldLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  @NonNull
  private final CoordinatorLayout coordinatorRoot;
  
  private long mDirtyFlags = -1L;
  
  static {
    // These slot numbers decide which array entry the constructor casts for each view. The root is
    // slot 0; it is found by its tag and is not listed here.
    sViewsWithIds.put(R.id.imgBack, 1);
    sViewsWithIds.put(R.id.tv_gold_title, 2);
    sViewsWithIds.put(R.id.tv_cash_count, 3);
    sViewsWithIds.put(R.id.tv_recharge, 4);
    sViewsWithIds.put(R.id.fragment_indicator, 5);
    sViewsWithIds.put(R.id.vp_content, 6);
  }
  
  public GoldRechargeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  
  private GoldRechargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order: indicator slot 5
    // comes first, then the back image at 1, the text views at 3, 2 and 4, and finally the pager
    // at 6.
    super(bindingComponent, root, 0, (FixedIndicatorView)bindings[5], (ImageView)bindings[1], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[4], (ViewPager)bindings[6]);
    this.coordinatorRoot = (CoordinatorLayout)bindings[0];
    this.coordinatorRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      long l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
}
