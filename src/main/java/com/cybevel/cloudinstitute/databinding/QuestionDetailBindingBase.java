/*
 * Declares the views of the question detail layout as public final fields, along with a second set
 * of names that alias eight of them. The two include fields are registered as contained bindings
 * in the constructor, so the included layouts are treated as part of this binding. Each alias is
 * assigned from a constructor argument, so both names of a pair always refer to the same object.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public abstract class QuestionDetailBindingBase extends ViewDataBinding {
    /**
     * Filled from slot 2 by the subclass, although that include is second in the layout's include
     * list.
     */
    @NonNull
    public final CustomIncludeBindingBase askEveryoneFirst;
    @NonNull
    public final CustomIncludeBindingBase askEveryoneSecond;
    @NonNull
    public final View line1;
    @NonNull
    public final LinearLayout bikaoLayout;
    @NonNull
    public final LinearLayout difficultyLayout;
    @NonNull
    public final RatingBar biuRating;
    @NonNull
    public final RatingBar hardRating;
    @NonNull
    public final TextView graspText;
    @NonNull
    public final TextView menu2Text;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView videoText;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    @NonNull
    public final View line4;
    /**
     * Wraps the vs_detail stub; getBinding on it is null until the stub is inflated.
     */
    @NonNull
    public final android.databinding.ViewStubProxy detailStub;
    @NonNull
    public final android.databinding.ViewStubProxy explainStub;
    /**
     * The names the exam point detail screen reads; each points at one of the fields above.
     */
    @NonNull
    public final CustomIncludeBindingBase questionInclude;
    @NonNull
    public final CustomIncludeBindingBase noteInclude;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RatingBar rateBar;
    @NonNull
    public final RatingBar difficultyBar;
    @NonNull
    public final TextView rightRateText;
    @NonNull
    public final android.databinding.ViewStubProxy contentStub;
    @NonNull
    public final android.databinding.ViewStubProxy analysisStub;

    /**
     * Parameters must match the order of the casts in the subclass constructor, including the
     * swapped include slots.
     */
    protected QuestionDetailBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , CustomIncludeBindingBase askEveryoneFirst
        , CustomIncludeBindingBase askEveryoneSecond
        , View line1
        , LinearLayout bikaoLayout
        , LinearLayout difficultyLayout
        , RatingBar biuRating
        , RatingBar hardRating
        , TextView graspText
        , TextView menu2Text
        , TextView stateText
        , TextView titleText
        , TextView videoText
        , View line2
        , View line3
        , View line4
        , android.databinding.ViewStubProxy detailStub
        , android.databinding.ViewStubProxy explainStub) {
        super(bindingComponent, root, localFieldCount);
        this.askEveryoneFirst = askEveryoneFirst;
        // Makes this binding the container of the include, so a rebind requested by the include
        // goes through this binding.
        setContainedBinding(this.askEveryoneFirst);
        this.askEveryoneSecond = askEveryoneSecond;
        setContainedBinding(this.askEveryoneSecond);
        this.line1 = line1;
        this.bikaoLayout = bikaoLayout;
        this.difficultyLayout = difficultyLayout;
        this.biuRating = biuRating;
        this.hardRating = hardRating;
        this.graspText = graspText;
        this.menu2Text = menu2Text;
        this.stateText = stateText;
        this.titleText = titleText;
        this.videoText = videoText;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.detailStub = detailStub;
        this.explainStub = explainStub;
        // questionInclude and noteInclude are the same objects as askEveryoneFirst and
        // askEveryoneSecond, and contentStub and analysisStub the same proxies as detailStub and
        // explainStub.
        this.questionInclude = askEveryoneFirst;
        this.noteInclude = askEveryoneSecond;
        this.nameText = titleText;
        this.rateBar = biuRating;
        this.difficultyBar = hardRating;
        this.rightRateText = stateText;
        this.contentStub = detailStub;
        this.analysisStub = explainStub;
    }

}
