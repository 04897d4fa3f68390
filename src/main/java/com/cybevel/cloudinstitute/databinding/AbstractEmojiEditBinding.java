/*
 * Base binding for a layout with an emoji-aware edit field, three text views and a nested
 * upload-image binding; the subclass constructor hands over every view and the nested binding in
 * one call.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public abstract class AbstractEmojiEditBinding extends ViewDataBinding {
    @NonNull
    public final ContainsEmojiEditText editContent;
    @NonNull
    public final IncludeUploadImgBinding containedBinding;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final TextView tvThird;

    protected AbstractEmojiEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ContainsEmojiEditText editContent, IncludeUploadImgBinding containedBinding
            , TextView tvFirst, TextView tvSecond, TextView tvThird) {
        super(bindingComponent, root, localFieldCount);
        this.editContent = editContent;
        this.containedBinding = containedBinding;
        // Marks this binding as the container of the nested one, so the nested binding treats this
        // outer binding as its parent; the field must be assigned first because the call reads it.
        setContainedBinding(this.containedBinding);
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }
}
