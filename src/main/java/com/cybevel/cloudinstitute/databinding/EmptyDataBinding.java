/*
 * Abstract binding base that exposes a Button, an ImageView and a TextView as final fields. A
 * subclass passes in views it has already found in its layout, and the constructor hands the
 * component, root and observed-field count on to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class EmptyDataBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;

    protected EmptyDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button button, ImageView imageView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.textView = textView;
    }

}
