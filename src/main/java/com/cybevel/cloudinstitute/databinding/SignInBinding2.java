/*
 * Stores the views of a sign-in days layout as public final references, set once by the protected
 * constructor. It extends ViewDataBinding directly, not SignInBaseBinding. The two share no type,
 * even though both have svItem1 to svItem6, tvDefeat and tvTitleDays, so code written against one
 * cannot take the other.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.SignInItemView;

/**
 * Fields of the sign-in days views, with and without navigation.
 */
public abstract class SignInBinding2 extends ViewDataBinding {
    /**
     * Each field is declared non-null, but the constructor assigns what it receives without
     * checking.
     */
    @NonNull
    public final LinearLayout linearDaysRoot;
    @NonNull
    public final RelativeLayout relPlan;
    @NonNull
    public final RelativeLayout relPlanRoot;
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
    public final TextView tvDayLast;
    @NonNull
    public final TextView tvDefeat;
    @NonNull
    public final TextView tvLearnName;
    @NonNull
    public final TextView tvLookSign;
    @NonNull
    public final TextView tvSignInGold;
    @NonNull
    public final TextView tvTitleDays;
    /**
     * viewEmpty and viewImgTop are typed as plain View, so only View methods are reachable on them
     * without a cast.
     */
    @NonNull
    public final View viewEmpty;
    @NonNull
    public final View viewImgTop;

    /**
     * Parameters are positional and come in same-type runs: two RelativeLayouts, six
     * SignInItemViews, six TextViews and two Views. A swap inside a run compiles and silently puts
     * a view in the wrong field.
     */
    protected SignInBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout linearDaysRoot,
            RelativeLayout relPlan,
            RelativeLayout relPlanRoot,
            SignInItemView svItem1,
            SignInItemView svItem2,
            SignInItemView svItem3,
            SignInItemView svItem4,
            SignInItemView svItem5,
            SignInItemView svItem6,
            TextView tvDayLast,
            TextView tvDefeat,
            TextView tvLearnName,
            TextView tvLookSign,
            TextView tvSignInGold,
            TextView tvTitleDays,
            View viewEmpty,
            View viewImgTop) {
        // The base class receives root and observed-field count first; these final fields are
        // assigned only after it returns.
        super(bindingComponent, root, localFieldCount);
        this.linearDaysRoot = linearDaysRoot;
        this.relPlan = relPlan;
        this.relPlanRoot = relPlanRoot;
        this.svItem1 = svItem1;
        this.svItem2 = svItem2;
        this.svItem3 = svItem3;
        this.svItem4 = svItem4;
        this.svItem5 = svItem5;
        this.svItem6 = svItem6;
        this.tvDayLast = tvDayLast;
        this.tvDefeat = tvDefeat;
        this.tvLearnName = tvLearnName;
        this.tvLookSign = tvLookSign;
        this.tvSignInGold = tvSignInGold;
        this.tvTitleDays = tvTitleDays;
        this.viewEmpty = viewEmpty;
        this.viewImgTop = viewImgTop;
    }
}
