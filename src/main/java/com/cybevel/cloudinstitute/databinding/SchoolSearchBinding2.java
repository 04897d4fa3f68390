/*
 * Binds a layout with a content frame. Five slots are filled from the tree; four go to the base
 * class, and the root RelativeLayout is kept privately. Nothing is bound to data, so every call to
 * setVariable returns false, and executeBindings just clears the dirty flag that invalidateAll set
 * during construction.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class SchoolSearchBinding2 extends SchoolSearchBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private long mDirtyFlags = -1L;
  
  @NonNull
  private final RelativeLayout rootLayout;
  
  static {
    // These ids fill slots 1 to 4. Slot 0, the root, is found by tag.
    sViewsWithIds.put(R.id.search_layout, 1);
    sViewsWithIds.put(R.id.editSchoolSearch, 2);
    sViewsWithIds.put(R.id.fl_content, 3);
    sViewsWithIds.put(R.id.fb_goods, 4);
  }
  
  public SchoolSearchBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  
  private SchoolSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // In base parameter order, editSchoolSearch at 2 becomes titleText, fb_goods at 4 becomes
    // backButton, fl_content at 3 becomes contentFrame and search_layout at 1 becomes
    // relativeContainer. Each cast has to match the view's real type in the layout, or a
    // ClassCastException is thrown here.
    super(bindingComponent, root, 0, (TextView)bindings[2], (ImageButton)bindings[4], (FrameLayout)bindings[3], (RelativeLayout)bindings[1]);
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
