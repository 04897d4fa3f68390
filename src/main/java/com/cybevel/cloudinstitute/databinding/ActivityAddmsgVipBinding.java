/*
 * Abstract base holding the views of the VIP message layout: an edit text, three text views and
 * the binding of an included upload-image layout. A concrete subclass passes them in parameter
 * order, and the constructor assigns them one by one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Fields of the VIP message layout, in the order that its binding passes them.
 */
public abstract class ActivityAddmsgVipBinding extends ViewDataBinding {
    @NonNull
    public final EditText addmsg;
    @NonNull
    public final IncludeUploadImgBinding includeUploadImg;
    @NonNull
    public final TextView textCount;
    @NonNull
    public final TextView textview;
    @NonNull
    public final TextView tvThird;

    protected ActivityAddmsgVipBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            EditText addmsg, IncludeUploadImgBinding includeUploadImg, TextView textCount, TextView textview,
            TextView tvThird) {
        super(bindingComponent, root, localFieldCount);
        this.addmsg = addmsg;
        this.includeUploadImg = includeUploadImg;
        // Only this field is a binding, so only it is registered as a child of this one.
        setContainedBinding(this.includeUploadImg);
        this.textCount = textCount;
        this.textview = textview;
        this.tvThird = tvThird;
    }
}
