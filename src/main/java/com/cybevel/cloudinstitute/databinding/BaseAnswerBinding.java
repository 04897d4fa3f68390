/*
 * Holds three views as public final fields: a RelativeLayout, a TextView and a ViewPager. The
 * subclass constructor fills them once from its mapBindings slots, and they are never reassigned.
 * localFieldCount is passed on to ViewDataBinding unchanged.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BaseAnswerBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final TextView textAsk;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Arguments are positional. AnswerBinding passes slots 1, 2 and 3 in this order.
     */
    protected BaseAnswerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                RelativeLayout relativeLayout, TextView textAsk, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.relativeLayout = relativeLayout;
        this.textAsk = textAsk;
        this.viewPager = viewPager;
    }
}
