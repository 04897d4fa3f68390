/*
 * Abstract binding base that holds three LinearLayouts and seven TextViews as final fields. They
 * are set once when a subclass passes them to the constructor, along with the component, the root
 * and the observed-field count for ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class StatisticsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final LinearLayout layoutThree;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final TextView textSeven;

    /**
     * The parameter order equals the field order, with the layouts first and then texts one to
     * seven. The constructor does no checks, so same-typed views are told apart by position alone.
     */
    protected StatisticsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree
            , TextView textOne, TextView textTwo, TextView textThree, TextView textFour
            , TextView textFive, TextView textSix, TextView textSeven) {
        super(bindingComponent, root, localFieldCount);
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
    }

}
