/*
 * Abstract base holding the settings layout's views: four RelativeLayout rows and two text views.
 * There is no included layout, so nothing is registered as a child, and a concrete subclass
 * supplies the views in parameter order.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fields of the settings layout.
 */
public abstract class ActivityAppSettingBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout aboutUsLayout;
    @NonNull
    public final RelativeLayout cipherLayout;
    @NonNull
    public final TextView cipherStatusText;
    @NonNull
    public final RelativeLayout logoutLayout;
    @NonNull
    public final RelativeLayout mobileLayout;
    @NonNull
    public final TextView mobileText;

    /**
     * Positions matter: the RelativeLayouts come at positions 1, 2, 4 and 5 and the TextViews at 3
     * and 6, so a swap within one type would still compile.
     */
    protected ActivityAppSettingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RelativeLayout aboutUsLayout, RelativeLayout cipherLayout, TextView cipherStatusText,
            RelativeLayout logoutLayout, RelativeLayout mobileLayout, TextView mobileText) {
        super(bindingComponent, root, localFieldCount);
        this.aboutUsLayout = aboutUsLayout;
        this.cipherLayout = cipherLayout;
        this.cipherStatusText = cipherStatusText;
        this.logoutLayout = logoutLayout;
        this.mobileLayout = mobileLayout;
        this.mobileText = mobileText;
    }
}
