/*
 * Holds eight views of one layout as public final fields for callers to read and update: an
 * EditText, a CustomInsetsLinearLayout root, a StretchedListView and five TextViews. The subclass
 * passes them in constructor order, so the parameter list, not the field order, decides which
 * found view each field receives. The constructor only assigns them and sets up nothing else.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.CustomInsetsLinearLayout;
import com.cybevel.cloudinstitute.view.StretchedListView;

public abstract class IntegrationBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView countText;
  
  @NonNull
  public final TextView exchangeText;
  
  @NonNull
  public final TextView indicationText;
  
  @NonNull
  public final TextView indicatorText;
  
  @NonNull
  public final EditText inputEdit;
  
  @NonNull
  public final CustomInsetsLinearLayout rootInsetsLayout;
  
  @NonNull
  public final StretchedListView ruleList;
  
  @NonNull
  public final TextView valueText;
  
  /**
   * localFieldCount is forwarded to ViewDataBinding; the subclass passes zero because nothing here
   * is observed.
   */
  protected IntegrationBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText inputEdit, CustomInsetsLinearLayout rootInsetsLayout, StretchedListView ruleList, TextView indicationText, TextView countText, TextView exchangeText, TextView indicatorText, TextView valueText) {
    super(bindingComponent, root, localFieldCount);
    this.inputEdit = inputEdit;
    this.rootInsetsLayout = rootInsetsLayout;
    this.ruleList = ruleList;
    this.indicationText = indicationText;
    this.countText = countText;
    this.exchangeText = exchangeText;
    this.indicatorText = indicatorText;
    this.valueText = valueText;
  }
}
