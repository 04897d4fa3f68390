/*
 * Binds a layout by filling four slots from the view tree. The banner, skip text and enter button
 * go to the base class, and the root RelativeLayout is kept privately. There are no variables, so
 * setVariable refuses every id. The only work is clearing the dirty flag that invalidateAll set in
 * the constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cybevel.cloudinstitute.R;

public class GuideBinding extends GuideBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private long mDirtyFlags = -1L;
  
  @NonNull
  private final RelativeLayout rootLayout;
  
  static {
    // Slot 1 is the banner, slot 2 the skip text and slot 3 the enter button. Slot 0, the root, is
    // absent because it is found by tag.
    sViewsWithIds.put(R.id.bannerGuideContent, 1);
    sViewsWithIds.put(R.id.tv_guide_skip, 2);
    sViewsWithIds.put(R.id.btn_guide_enter, 3);
  }
  
  public GuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  private GuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 feeds enterButton and slot 2 feeds skipText, matching the base constructor's
    // parameter order rather than ascending slot order.
    super(bindingComponent, root, 0, (BGABanner)bindings[1], (Button)bindings[3], (TextView)bindings[2]);
    this.rootLayout = (RelativeLayout)bindings[0];
    this.rootLayout.setTag(null);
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
    // Returns true from construction until the first executeBindings, because the field starts at
    // -1 and invalidateAll sets it to 1.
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
