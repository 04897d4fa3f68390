/*
 * Wraps the inflated exam result screen. mapBindings walks the view tree into a 37-slot array, and
 * the private constructor casts each slot into the typed view fields of the base binding. This
 * class keeps the result container itself, along with one included result layout. No variables or
 * observable fields are bound, so a rebind only drives the included binding. The dirtyFlags word
 * is shared by invalidateAll, hasPendingBindings and executeBindings, and is only touched under
 * this object's lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ActivityExamResultBindingImpl extends ActivityExamResultBinding {

  /**
   * Filled in the static block: the one included layout sits inside the view at slot 1, and its
   * binding lands in slot 2 of the 37-slot array.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to slots 3 through 36. Slots 0 and 1 are found through their layout tags
   * instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * Starts with every bit set, so the binding counts as dirty from creation. The constructor's
   * invalidateAll then narrows it to 0x2.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout resultContainer;

  public ActivityExamResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
  }

  private ActivityExamResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observable local fields. Each cast must match the view's real class in
    // that slot, or construction throws ClassCastException. Slot 2 holds the included binding, not
    // a view.
    super(bindingComponent, root, 1
        , (JeaEmptyLayout) bindings[36]
        , (RelativeLayout) bindings[9]
        , (ImageView) bindings[23]
        , (ImageView) bindings[7]
        , (TextView) bindings[6]
        , (View) bindings[35]
        , (View) bindings[32]
        , (LinearLayout) bindings[27]
        , (LinearLayout) bindings[13]
        , (RecyclerView) bindings[28]
        , (LinearLayout) bindings[29]
        , (LinearLayout) bindings[0]
        , (ImageView) bindings[26]
        , (ImageView) bindings[24]
        , (LayoutResultCorrect100Binding) bindings[2]
        , (RelativeLayout) bindings[30]
        , (RelativeLayout) bindings[33]
        , (RecyclerView) bindings[25]
        , (ScrollView) bindings[8]
        , (RelativeLayout) bindings[3]
        , (TextView) bindings[31]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[10]
        , (TextView) bindings[34]
        , (TextView) bindings[21]
        , (TextView) bindings[22]
        , (TextView) bindings[5]
        , (ImageView) bindings[4]
    );
    // Clears the tag mapBindings used to locate the root container, which frees the view's tag
    // after construction.
    this.container.setTag(null);
    this.resultContainer = (LinearLayout) bindings[1];
    this.resultContainer.setTag(null);
    // Stores this binding on the root view so it can be found from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the flag before invalidating the included binding. This keeps hasPendingBindings true
      // until the scheduled pass runs.
      dirtyFlags = 0x2L;
    }
    resultCorrect.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout counts here, because only executeBindings on this object
    // runs it.
    if (resultCorrect.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is recognised, so false tells the caller the value was not taken.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed field change asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and reset happen together under the lock. An invalidateAll that arrives
      // afterwards sets the flags again and requests another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    executeBindingsOn(resultCorrect);
  }

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(37);
    sIncludes.setIncludes(
        1
        , new String[]{"layout_result_correct_100"}
        , new int[]{2}
        , new int[]{R.layout.layout_result_correct_100}
    );
    sViewsWithIds = new SparseIntArray();
    // Example: the view with id tv_title goes to slot 5 and reaches the base class as the TextView
    // cast from bindings[5].
    sViewsWithIds.put(R.id.tab1_main_anchor, 3);
    sViewsWithIds.put(R.id.zhuce1_back, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.iv_singup, 6);
    sViewsWithIds.put(R.id.iv_share, 7);
    sViewsWithIds.put(R.id.sv_content, 8);
    sViewsWithIds.put(R.id.fl_content, 9);
    sViewsWithIds.put(R.id.tv_menu1, 10);
    sViewsWithIds.put(R.id.tv_beta_coins, 11);
    sViewsWithIds.put(R.id.tv_beta_coins1, 12);
    sViewsWithIds.put(R.id.ll_comint, 13);
    sViewsWithIds.put(R.id.tv_comint1, 14);
    sViewsWithIds.put(R.id.tv_comint11, 15);
    sViewsWithIds.put(R.id.tv_comint2, 16);
    sViewsWithIds.put(R.id.tv_comint3, 17);
    sViewsWithIds.put(R.id.tv_comint4, 18);
    sViewsWithIds.put(R.id.tv_comint5, 19);
    sViewsWithIds.put(R.id.tv_comint6, 20);
    sViewsWithIds.put(R.id.tv_time1, 21);
    sViewsWithIds.put(R.id.tv_time2, 22);
    sViewsWithIds.put(R.id.iv_rate, 23);
    sViewsWithIds.put(R.id.pic_result2, 24);
    sViewsWithIds.put(R.id.rv_sheet_content, 25);
    sViewsWithIds.put(R.id.pic_result, 26);
    sViewsWithIds.put(R.id.ll_card, 27);
    sViewsWithIds.put(R.id.ll_content, 28);
    sViewsWithIds.put(R.id.ll_parse, 29);
    sViewsWithIds.put(R.id.rl_all, 30);
    sViewsWithIds.put(R.id.tv_all, 31);
    sViewsWithIds.put(R.id.line_result, 32);
    sViewsWithIds.put(R.id.rl_past, 33);
    sViewsWithIds.put(R.id.tv_past, 34);
    sViewsWithIds.put(R.id.line_answer_result, 35);
    sViewsWithIds.put(R.id.error_layout, 36);
  }
}
