/*
 * Holds the five non-root views of the circle progress layout as public final fields, each set
 * once by the subclass constructor after the component and root are passed to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.CircleProgressView;

public abstract class CircleProgressBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView missionButton;
    @NonNull
    public final CircleProgressView circleProgress;
    @NonNull
    public final TextView allExampointCount;
    @NonNull
    public final TextView graspExampointCount;
    @NonNull
    public final View redDot;

    /**
     * Arguments arrive in the order the subclass casts them from its slot array, so reordering
     * these parameters means reordering those casts as well.
     */
    protected CircleProgressBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView missionButton
        , CircleProgressView circleProgress
        , TextView allExampointCount
        , TextView graspExampointCount
        , View redDot) {
        super(bindingComponent, root, localFieldCount);
        this.missionButton = missionButton;
        this.circleProgress = circleProgress;
        this.allExampointCount = allExampointCount;
        this.graspExampointCount = graspExampointCount;
        this.redDot = redDot;
    }

}
