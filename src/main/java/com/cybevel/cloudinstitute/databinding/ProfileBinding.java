/*
 * Binds a layout whose root includes one child layout, blance_bottom3. Ten slots are filled from
 * the tree; slot 1 is the child's own binding, and nine entries are passed to the base class.
 * Because the child can have pending work of its own, invalidateAll, hasPendingBindings and
 * executeBindings each forward to headerBinding after handling this binding's dirty flag. The base
 * is also told of one observed field rather than zero.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ProfileBinding extends ProfileBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private long mDirtyFlags = -1L;
  
  @NonNull
  private final RelativeLayout rootLayout;
  
  static {
    // Sized to the ten binding slots; only slot 0 declares includes.
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
    sIncludes = includedLayouts;
    // the root layout (index 0) includes blance_bottom3 as binding 1
    includedLayouts.setIncludes(0, new String[] { "blance_bottom3" }, new int[] { 1 }, new int[] { R.layout.blance_bottom3 });
    // Id slots start at 2 because slot 0 is the root and slot 1 is taken by the included layout.
    sViewsWithIds.put(R.id.profile_app_bar_layout, 2);
    sViewsWithIds.put(R.id.frame_ll_header, 3);
    sViewsWithIds.put(R.id.tv_group_name, 4);
    sViewsWithIds.put(R.id.fragment_tabmain_indicator, 5);
    sViewsWithIds.put(R.id.vp_content, 6);
    sViewsWithIds.put(R.id.line, 7);
    sViewsWithIds.put(R.id.commentReplyGroup, 8);
    sViewsWithIds.put(R.id.empty_layout, 9);
  }
  
  public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  
  private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, covering the included binding. Slot 1 arrives already as a
    // BlanceBottom3Binding, not as a view.
    super(bindingComponent, root, 1, (CommentReplyView)bindings[8], (JeaEmptyLayout)bindings[9], (FixedIndicatorView)bindings[5], (FrameLayout)bindings[3], (BlanceBottom3Binding)bindings[1], (View)bindings[7], (AppBarLayout)bindings[2], (TextView)bindings[4], (ViewPager)bindings[6]);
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
    } 
    // Runs after the lock is released, so the header's bindings execute without holding this
    // binding's monitor and after this binding's flag is cleared.
    executeBindingsOn(this.headerBinding);
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // This binding's own flag is zero here, so the answer depends only on whether the included
    // header still has work.
    return this.headerBinding.hasPendingBindings() ? true : false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Set to 2 here rather than 1. hasPendingBindings only tests for nonzero, so either value
      // reports pending work.
      this.mDirtyFlags = 2L;
    } 
    // Invalidates the child before this binding requests its own rebind; that rebind later reaches
    // the child through executeBindingsOn.
    this.headerBinding.invalidateAll();
    requestRebind();
  }
}
