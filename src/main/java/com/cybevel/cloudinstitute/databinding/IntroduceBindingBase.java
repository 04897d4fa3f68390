/*
 * Exposes the count TextView and the introduction EditText as public final fields, set once by the
 * constructor from the views that IntroduceBinding mapped.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class IntroduceBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView countText;
    @NonNull
    public final EditText introduceEdit;

    protected IntroduceBindingBase(android.databinding.DataBindingComponent bindingComponent
            , View root
            , int localFieldCount
            , TextView countText
            , EditText introduceEdit
    ) {
        // The superclass is constructed before either final field is assigned; the caller passes 0
        // as the local field count.
        super(bindingComponent, root, localFieldCount);
        this.countText = countText;
        this.introduceEdit = introduceEdit;
    }

}
