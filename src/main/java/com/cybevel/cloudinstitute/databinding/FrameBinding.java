/*
 * Binds a layout made only of a root FrameLayout, with nothing to evaluate. setVariable and
 * onFieldChange therefore reject everything, and executeBindings only resets the dirty flag. The
 * constructor walks the tree, tags the root and calls invalidateAll, which schedules one rebind
 * pass.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class FrameBinding extends FrameBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * With no id table, views can only be found through their binding tags, which here means just
   * the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  
  private long mDirtyFlags = -1L;
  
  public FrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot: the root FrameLayout at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  
  private FrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout)bindings[0]);
    this.frameLayout.setTag(null);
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
      // Any nonzero value makes hasPendingBindings report true until executeBindings resets it to
      // zero.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
}
