/*
 * Abstract base holding the bind-mobile layout's views: two edit texts, two clear icons, four
 * LinearLayouts and four text views. It keeps no state beyond these final references, each
 * assigned once. A concrete subclass passes them in parameter order, and since there is no
 * included layout nothing is registered as a child.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fields of the bind-mobile layout.
 */
public abstract class ActivityAssociatedPhoneBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnAssociate;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageView ivClearCode;
    @NonNull
    public final ImageView ivClearPhone;
    @NonNull
    public final LinearLayout layoutCode;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final LinearLayout layoutPhone;
    @NonNull
    public final TextView tvCodeError;
    @NonNull
    public final TextView tvPhoneError;
    @NonNull
    public final TextView tvSendCode;

    /**
     * Arguments are matched by position only. With two EditTexts, two ImageViews, four
     * LinearLayouts and four TextViews, swapping two of one type still compiles but would, for
     * example, give etCode the phone field.
     */
    protected ActivityAssociatedPhoneBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView btnAssociate, EditText etCode, EditText etPhone, ImageView ivClearCode,
            ImageView ivClearPhone, LinearLayout layoutCode, LinearLayout layoutContent,
            LinearLayout layoutHeader, LinearLayout layoutPhone, TextView tvCodeError, TextView tvPhoneError,
            TextView tvSendCode) {
        super(bindingComponent, root, localFieldCount);
        this.btnAssociate = btnAssociate;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.ivClearCode = ivClearCode;
        this.ivClearPhone = ivClearPhone;
        this.layoutCode = layoutCode;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
        this.layoutPhone = layoutPhone;
        this.tvCodeError = tvCodeError;
        this.tvPhoneError = tvPhoneError;
        this.tvSendCode = tvSendCode;
    }
}
