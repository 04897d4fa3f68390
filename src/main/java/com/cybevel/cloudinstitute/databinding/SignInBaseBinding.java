/*
 * Holds the views of a sign-in layout as public final references, so screen code reaches them
 * without lookups. A concrete subclass finds the views and hands them to the protected
 * constructor. That constructor passes the root and the observed-field count on to ViewDataBinding
 * and stores each view once. The class binds no data itself; change tracking and rebinding are
 * left to ViewDataBinding and the subclass.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.SignInItemView;

/**
 * Fields of the sign-in dialog.
 */
public abstract class SignInBaseBinding extends ViewDataBinding {
    /**
     * Every field is marked non-null, but the constructor stores whatever it is given without a
     * check, so the promise depends on the caller.
     */
    @NonNull
    public final ImageView ivPlance;
    @NonNull
    public final LinearLayout llAdded;
    @NonNull
    public final LinearLayout llDefeat;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout rlPlance;
    /**
     * The six item views are separate fields, not an array, so code that updates all of them has
     * to name each one.
     */
    @NonNull
    public final SignInItemView svItem1;
    @NonNull
    public final SignInItemView svItem2;
    @NonNull
    public final SignInItemView svItem3;
    @NonNull
    public final SignInItemView svItem4;
    @NonNull
    public final SignInItemView svItem5;
    @NonNull
    public final SignInItemView svItem6;
    @NonNull
    public final TextView tvAddGolds;
    @NonNull
    public final TextView tvDefeat;
    @NonNull
    public final TextView tvLastDays;
    @NonNull
    public final TextView tvLastDays1;
    @NonNull
    public final TextView tvLastDays2;
    @NonNull
    public final TextView tvLastDays3;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitleDays;

    /**
     * Arguments match by position only. Six SignInItemView and then eight TextView parameters sit
     * in unbroken runs, so passing two neighbours in swapped order still compiles and wires the
     * wrong view to a field.
     */
    protected SignInBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView ivPlance,
            LinearLayout llAdded,
            LinearLayout llDefeat,
            LinearLayout rootLayout,
            RelativeLayout rlPlance,
            SignInItemView svItem1,
            SignInItemView svItem2,
            SignInItemView svItem3,
            SignInItemView svItem4,
            SignInItemView svItem5,
            SignInItemView svItem6,
            TextView tvAddGolds,
            TextView tvDefeat,
            TextView tvLastDays,
            TextView tvLastDays1,
            TextView tvLastDays2,
            TextView tvLastDays3,
            TextView tvTitle,
            TextView tvTitleDays) {
        // ViewDataBinding sizes its table of observed fields from localFieldCount; a binding that
        // watches no observable fields passes 0.
        super(bindingComponent, root, localFieldCount);
        this.ivPlance = ivPlance;
        this.llAdded = llAdded;
        this.llDefeat = llDefeat;
        this.rootLayout = rootLayout;
        this.rlPlance = rlPlance;
        this.svItem1 = svItem1;
        this.svItem2 = svItem2;
        this.svItem3 = svItem3;
        this.svItem4 = svItem4;
        this.svItem5 = svItem5;
        this.svItem6 = svItem6;
        this.tvAddGolds = tvAddGolds;
        this.tvDefeat = tvDefeat;
        this.tvLastDays = tvLastDays;
        this.tvLastDays1 = tvLastDays1;
        this.tvLastDays2 = tvLastDays2;
        this.tvLastDays3 = tvLastDays3;
        this.tvTitle = tvTitle;
        this.tvTitleDays = tvTitleDays;
    }
}
