/*
 * Holds the reward dialog's two TextViews, tvIknow and tvReward. The constructor stores them in
 * final public fields right after ViewDataBinding is set up with the component, root and local
 * field count.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class RewardDialogBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvIknow;

    @NonNull
    public final TextView tvReward;

    protected RewardDialogBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvIknow, TextView tvReward) {
        super(bindingComponent, root, localFieldCount);
        this.tvIknow = tvIknow;
        this.tvReward = tvReward;
    }

}
