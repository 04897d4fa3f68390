/*
 * Holds the views of an account screen as public final fields: a tab container, an add icon, two
 * radio buttons inside a radio group, a relative layout and a view pager. A subclass looks the
 * views up and passes them to the protected constructor, which stores each one once. Callers then
 * reach the views through these fields instead of searching the hierarchy.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

public abstract class AccountTabsBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final ImageView addIcon;

    @NonNull
    public final RadioButton radioAll;

    @NonNull
    public final RadioButton radioNone;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ViewPager accountPager;

    protected AccountTabsBaseBinding(DataBindingComponent bindingComponent, View root,
                                     int localFieldCount, LinearLayout tabContainer,
                                     ImageView addIcon, RadioButton radioAll, RadioButton radioNone,
                                     RadioGroup radioGroup, RelativeLayout rootLayout, ViewPager accountPager) {
        super(bindingComponent, root, localFieldCount);


        this.tabContainer = tabContainer;
        this.addIcon = addIcon;
        this.radioAll = radioAll;
        this.radioNone = radioNone;
        this.radioGroup = radioGroup;
        this.rootLayout = rootLayout;
        this.accountPager = accountPager;
    }

}
