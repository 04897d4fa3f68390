/*
 * Binds a paged layout into SearchPagerBaseBinding. Six slots are filled from the tree: five
 * become the base's title, back button, indicator, bottom layout and pager, and slot 0 is kept
 * here as the root RelativeLayout. There are no variables or observed fields, so the only state is
 * the dirty flag. It starts at -1, becomes 1 in invalidateAll and returns to 0 once
 * executeBindings has run.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;

public class SchoolSearchPagerBinding extends SearchPagerBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private long mDirtyFlags = -1L;
  
  @NonNull
  private final RelativeLayout rootLayout;
  
  static {
    // Slots 1 to 5. search_layout, editSchoolSearch and fb_goods also appear in
    // SchoolSearchBinding2's table, where fb_goods is slot 4 instead of 5.
    sViewsWithIds.put(R.id.search_layout, 1);
    sViewsWithIds.put(R.id.editSchoolSearch, 2);
    sViewsWithIds.put(R.id.fragment_indicator, 3);
    sViewsWithIds.put(R.id.viewPager, 4);
    sViewsWithIds.put(R.id.fb_goods, 5);
  }
  
  public SchoolSearchPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private SchoolSearchPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots map to fields as follows: 2 titleText, 5 backButton, 3 indicatorView, 1 bottomLayout
    // and 4 contentPager. Slot numbers come from the id table above, so editing one there means
    // editing its cast here.
    super(bindingComponent, root, 0, (TextView)bindings[2], (ImageButton)bindings[5], (FixedIndicatorView)bindings[3], (RelativeLayout)bindings[1], (ViewPager)bindings[4]);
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
