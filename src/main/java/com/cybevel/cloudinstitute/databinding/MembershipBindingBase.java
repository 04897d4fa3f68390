/*
 * Stores the membership screen's empty layout, included header binding, two inner lists and scroll
 * view as public final fields. The constructor also registers the header binding as contained in
 * this one, which lets MembershipBinding drive the header's rebinds.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.cybevel.cloudinstitute.view.InnerListView;
import com.cybevel.cloudinstitute.view.KJScrollView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public abstract class MembershipBindingBase extends ViewDataBinding {

    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final MembershipHeaderBinding membershipHeader;
    @NonNull
    public final InnerListView bottomList;
    @NonNull
    public final InnerListView topList;
    @NonNull
    public final KJScrollView scrollView;

    /**
     * bottomList and topList are both InnerListView, so a swap between them still compiles;
     * MembershipBinding passes slot 5 then slot 4.
     */
    protected MembershipBindingBase(android.databinding.DataBindingComponent bindingComponent
            , View root
            , int localFieldCount
            , JeaLightEmptyLayout emptyLayout
            , MembershipHeaderBinding membershipHeader
            , InnerListView bottomList
            , InnerListView topList
            , KJScrollView scrollView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.membershipHeader = membershipHeader;
        // setContainedBinding makes this binding the header's container, so a rebind the header
        // requests is scheduled through this binding; it must come after the field is assigned,
        // since it uses that field.
        setContainedBinding(this.membershipHeader);
        this.bottomList = bottomList;
        this.topList = topList;
        this.scrollView = scrollView;
    }

}
