/*
 * Abstract base for the user center screen, which exposes three images, a container and a message
 * layout, three texts, and the bindings of three included layouts. The constructor forwards the
 * component, root and observable-field count to ViewDataBinding, stores the view references as
 * given, and registers each of the three included bindings as contained so their rebind requests
 * are routed through this parent. The subclass relies on that link when it invalidates, checks and
 * executes the three children together.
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

public abstract class UserCenterBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView imgSignIn;
    @NonNull
    public final ImageView imgSignIn2;
    @NonNull
    public final ImageView ivRightCenterFragment;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final RelativeLayout rlCenterMsg;
    @NonNull
    public final TextView tvMessageNum;
    @NonNull
    public final TextView tvRightCenterFragment;
    @NonNull
    public final TextView tvTestTabCenter;
    @NonNull
    public final StatisticsBinding tabUserInfo;
    @NonNull
    public final TimelineTabBinding tabTimeline;
    @NonNull
    public final TabCentreItemBinding tabCentreItem;

    // data binding
    protected UserCenterBaseBinding(
        DataBindingComponent binding, View r, int localFieldCount,
        ImageView imgSignIn,
        ImageView imgSignIn2,
        ImageView ivRightCenterFragment,
        LinearLayout containerLayout,
        RelativeLayout rlCenterMsg,
        TextView tvMessageNum, TextView tvRightCenterFragment, TextView tvTestTabCenter,
        StatisticsBinding tabUserInfo,
        TimelineTabBinding tabTimeline,
        TabCentreItemBinding tabCentreItem) {
        super(binding, r, localFieldCount);

        this.imgSignIn = imgSignIn;
        this.imgSignIn2 = imgSignIn2;
        this.ivRightCenterFragment = ivRightCenterFragment;
        this.containerLayout = containerLayout;
        this.rlCenterMsg = rlCenterMsg;
        this.tvMessageNum = tvMessageNum;
        this.tvRightCenterFragment = tvRightCenterFragment;
        this.tvTestTabCenter = tvTestTabCenter;

        this.tabUserInfo = tabUserInfo;
        // Each included binding is registered right after it is stored, which ties it to this
        // parent's binding passes.
        setContainedBinding(this.tabUserInfo);

        this.tabTimeline = tabTimeline;
        setContainedBinding(this.tabTimeline);

        this.tabCentreItem = tabCentreItem;
        setContainedBinding(this.tabCentreItem);
    }
}
