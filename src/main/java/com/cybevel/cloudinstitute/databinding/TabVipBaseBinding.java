/*
 * Abstract base that exposes the VIP tab's views: an empty-state layout, a fixed indicator, a
 * content ViewPager, header and icon images, a relative and a linear container, login and
 * update-time texts, and a plain View. The constructor hands the component, root and
 * observable-field count to ViewDataBinding and then stores every reference as given. Unlike the
 * bases with includes, it registers no contained binding, so only the subclass's own dirty flag
 * governs rebinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public abstract class TabVipBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final JeaEmptyLayout emptyTabVip;
    @NonNull
    public final FixedIndicatorView fragmentTabVipIndicator;
    @NonNull
    public final ViewPager fragmentVpContentCenter;
    @NonNull
    public final ImageView imgTabVipHeader;
    @NonNull
    public final ImageView imgTabVipIcon;
    @NonNull
    public final RelativeLayout relFragmentTabVip;
    @NonNull
    public final LinearLayout rlAll;
    @NonNull
    public final TextView tvTabVipLogin;
    @NonNull
    public final TextView tvTabVipUpdatetime;
    @NonNull
    public final View viewFragmentTabVip;

    // data binding
    protected TabVipBaseBinding(
        DataBindingComponent binding, View r, int localFieldCount,
        JeaEmptyLayout emptyTabVip,
        FixedIndicatorView fragmentTabVipIndicator,
        ViewPager fragmentVpContentCenter,
        ImageView imgTabVipHeader,
        ImageView imgTabVipIcon,
        RelativeLayout relFragmentTabVip,
        LinearLayout rlAll,
        TextView tvTabVipLogin,
        TextView tvTabVipUpdatetime,
        View viewFragmentTabVip) {
        super(binding, r, localFieldCount);

        // References are stored without null checks, so the @NonNull fields depend on the subclass
        // passing views that mapBindings found.
        this.emptyTabVip = emptyTabVip;
        this.fragmentTabVipIndicator = fragmentTabVipIndicator;
        this.fragmentVpContentCenter = fragmentVpContentCenter;
        this.imgTabVipHeader = imgTabVipHeader;
        this.imgTabVipIcon = imgTabVipIcon;
        this.relFragmentTabVip = relFragmentTabVip;
        this.rlAll = rlAll;
        this.tvTabVipLogin = tvTabVipLogin;
        this.tvTabVipUpdatetime = tvTabVipUpdatetime;
        this.viewFragmentTabVip = viewFragmentTabVip;
    }
}
