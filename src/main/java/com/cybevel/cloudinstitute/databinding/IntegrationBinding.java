/*
 * Binds the eight-view layout, which has nothing to evaluate. The constructor fills eight slots
 * from the tree, casts each one to its type and passes them to the base class, where
 * rootInsetsLayout is slot 0. The dirty flag starts at -1, is set to 1 by invalidateAll and is
 * cleared by the next executeBindings. After that, hasPendingBindings returns false until
 * invalidateAll runs again.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.CustomInsetsLinearLayout;
import com.cybevel.cloudinstitute.view.StretchedListView;

public class IntegrationBinding extends IntegrationBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private long mDirtyFlags = -1L;
  
  static {
    // Seven ids map to slots 1 to 7. Slot 0, the root, comes from its binding tag.
    sViewsWithIds.put(R.id.tv_integration_indication, 1);
    sViewsWithIds.put(R.id.tv_value_integration, 2);
    sViewsWithIds.put(R.id.tv_coin_count, 3);
    sViewsWithIds.put(R.id.edit_integration_input, 4);
    sViewsWithIds.put(R.id.tv_integration_indicator, 5);
    sViewsWithIds.put(R.id.tv_exchange_rihgtnow, 6);
    sViewsWithIds.put(R.id.recycl_integration_rule, 7);
  }
  
  public IntegrationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  
  private IntegrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots map to fields in the base parameter order: 4 inputEdit, 0 rootInsetsLayout, 7
    // ruleList, 3 indicationText, 6 countText, 1 exchangeText, 5 indicatorText and 2 valueText.
    // Moving an id to another slot means changing its cast here as well.
    super(bindingComponent, root, 0, (EditText)bindings[4], (CustomInsetsLinearLayout)bindings[0], (StretchedListView)bindings[7], (TextView)bindings[3], (TextView)bindings[6], (TextView)bindings[1], (TextView)bindings[5], (TextView)bindings[2]);
    this.rootInsetsLayout.setTag(null);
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
