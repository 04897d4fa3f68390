/*
 * Binds a layout that has no variables or expressions. The public constructor walks the view tree
 * once, hands the found views to the base class, then marks everything dirty so that one rebind is
 * scheduled. The dirty flag only records whether that pass has run, and executeBindings clears it
 * without touching any view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.drag.DragFrameLayout;

public class DragPagerBinding extends DragPagerBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private long mDirtyFlags = -1L;
  
  static {
    // The ViewPager with id viewPager fills slot 1 of the bindings array. Slot 0 is the root
    // DragFrameLayout, which is found through its binding tag rather than by id.
    sViewsWithIds.put(R.id.viewPager, 1);
  }
  
  public DragPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and the id-mapped pager at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  
  private DragPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (DragFrameLayout)bindings[0], (ViewPager)bindings[1]);
    // Clears the tag that identified the root during the walk, which leaves the view's tag free.
    this.dragLayout.setTag(null);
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
