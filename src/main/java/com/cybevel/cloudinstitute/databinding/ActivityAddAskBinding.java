/*
 * Abstract base that holds the ask layout's views: three reward check boxes, an emoji-aware edit
 * text and the binding of an included upload-image layout. A concrete subclass maps the views and
 * passes them to the constructor in this order.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;

import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

/**
 * Fields of the ask-a-question layout.
 */
public abstract class ActivityAddAskBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkReward10;
    @NonNull
    public final CheckBox checkReward15;
    @NonNull
    public final CheckBox checkReward5;
    @NonNull
    public final ContainsEmojiEditText etTab11Lsv;
    @NonNull
    public final IncludeUploadImgBinding uploadImageLayout;

    /**
     * localFieldCount comes from the subclass and goes straight to ViewDataBinding; the views
     * follow in field order.
     */
    protected ActivityAddAskBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CheckBox checkReward10, CheckBox checkReward15, CheckBox checkReward5,
            ContainsEmojiEditText etTab11Lsv, IncludeUploadImgBinding uploadImageLayout) {
        super(bindingComponent, root, localFieldCount);
        this.checkReward10 = checkReward10;
        this.checkReward15 = checkReward15;
        this.checkReward5 = checkReward5;
        this.etTab11Lsv = etTab11Lsv;
        this.uploadImageLayout = uploadImageLayout;
        // Registers the included binding as a child of this one, so the library can link it to
        // this binding; every other field is a plain view.
        setContainedBinding(this.uploadImageLayout);
    }
}
