/*
 * Binds a layout of 27 views: two nested LinearLayouts found by tag plus 25 views found by id,
 * most of them RelativeLayout rows, ImageViews and TextViews. The constructor passes slots 2 to 26
 * to the parent class in that class's parameter order. It keeps the two LinearLayouts privately
 * and clears their tags. There are no variables, so invalidateAll only schedules one pass, which
 * resets the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class MemberInfoBinding extends MemberInfoBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private long mDirtyFlags = -1L;
  
  /**
   * Slot 1, a LinearLayout with no id entry, so it is found by tag. It is touched only in the
   * constructor, where its tag is cleared.
   */
  @NonNull
  private final LinearLayout innerLayout;
  
  @NonNull
  private final LinearLayout rootLayout;
  
  static {
    // Numbering starts at 2 because slots 0 and 1 are the two tagged LinearLayouts. The
    // constructor casts includeCollege and includeMajor to plain View.
    sViewsWithIds.put(R.id.includeCollege, 2);
    sViewsWithIds.put(R.id.includeMajor, 3);
    sViewsWithIds.put(R.id.tab1_main_anchor, 4);
    sViewsWithIds.put(R.id.login1_back, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.tv_save, 7);
    sViewsWithIds.put(R.id.view_titlebar, 8);
    sViewsWithIds.put(R.id.rl_memberinfo_avater, 9);
    sViewsWithIds.put(R.id.iv_memberinfo_av, 10);
    sViewsWithIds.put(R.id.av_memberinfo, 11);
    sViewsWithIds.put(R.id.rl_memberinfo_name, 12);
    sViewsWithIds.put(R.id.iv_memberinfo_name, 13);
    sViewsWithIds.put(R.id.tv_memberinfo_name, 14);
    sViewsWithIds.put(R.id.rl_memberinfo_gender, 15);
    sViewsWithIds.put(R.id.iv_memberinfo_gender, 16);
    sViewsWithIds.put(R.id.tv_memberinfo_gender, 17);
    sViewsWithIds.put(R.id.rl_memberinfo_brithday, 18);
    sViewsWithIds.put(R.id.iv_memberinfo_brithday, 19);
    sViewsWithIds.put(R.id.tv_memberinfo_brithday, 20);
    sViewsWithIds.put(R.id.rl_memberinfo_identity, 21);
    sViewsWithIds.put(R.id.iv_memberinfo_identity, 22);
    sViewsWithIds.put(R.id.tv_memberinfo_identity, 23);
    sViewsWithIds.put(R.id.rl_memberinfo_address, 24);
    sViewsWithIds.put(R.id.tv_memberinfo_address, 25);
    sViewsWithIds.put(R.id.iv_memberinfo_address, 26);
  }
  
  public MemberInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 slots: 0 and 1 found by tag, plus the 25 ids listed above, numbered 2 to 26.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  
  private MemberInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the parent constructor. It runs: image slot 11, the two include views
    // at 2 and 3, seven ImageViews ending with login1_back at 5, seven RelativeLayouts ending with
    // tab1_main_anchor at 4, seven TextViews ending with tv_save at 7 and tv_title at 6, and the
    // title-bar view at 8.
    super(bindingComponent, root, 0, (ImageView)bindings[11], (View)bindings[2], (View)bindings[3], (ImageView)bindings[26], (ImageView)bindings[10], (ImageView)bindings[19], (ImageView)bindings[16], (ImageView)bindings[22], (ImageView)bindings[13], (ImageView)bindings[5], (RelativeLayout)bindings[24], (RelativeLayout)bindings[9], (RelativeLayout)bindings[18], (RelativeLayout)bindings[15], (RelativeLayout)bindings[21], (RelativeLayout)bindings[12], (RelativeLayout)bindings[4], (TextView)bindings[25], (TextView)bindings[20], (TextView)bindings[17], (TextView)bindings[23], (TextView)bindings[14], (TextView)bindings[7], (TextView)bindings[6], (View)bindings[8]);
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    // Assigned after super because the base class has no field for this view. Its tag was the
    // marker the walk used to find it.
    this.innerLayout = (LinearLayout)bindings[1];
    this.innerLayout.setTag(null);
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
