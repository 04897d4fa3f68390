/*
 * Holds references to the two buttons btnAuth and btnPre; a subclass finds the views and passes
 * them in, and the constructor stores each one in its final field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

public abstract class AuthPreBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAuth;

  @NonNull
  public final Button btnPre;

  protected AuthPreBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, Button btnAuth,
      Button btnPre) {
    super(bindingComponent, root_, localFieldCount);
    this.btnAuth = btnAuth;
    this.btnPre = btnPre;
  }

}
