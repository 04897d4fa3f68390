/*
 * Holds the views of a topic detail screen as final public fields. The fields are filled by a
 * subclass that maps the layout and calls this constructor. Alongside plain views it holds
 * titleBar, the binding of an included header layout, which is linked to this binding as soon as
 * it is stored. No binding logic lives here: the subclass supplies the rebind behaviour and
 * decides which view goes to which parameter.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.cybevel.cloudinstitute.view.ExpandTextView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lzy.widget.HeaderViewPager;

/**
 * Fields of the topic detail layout.
 */
public abstract class ActivityTopicDetailBinding extends ViewDataBinding {
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final View expandPlaceholder;
    @NonNull
    public final HeaderViewPager headerViewPager;
    @NonNull
    public final ImageView ivTopicBg;
    @NonNull
    public final ImageView ivTopicMask;
    @NonNull
    public final PagerSlidingTabStrip tabStrip;
    @NonNull
    public final IncludeTopicHeaderBinding titleBar;
    @NonNull
    public final TextView tvCommentCount;
    @NonNull
    public final TextView tvExpand;
    @NonNull
    public final ExpandTextView tvTopicDescribe;
    @NonNull
    public final TextView tvTopicName;
    @NonNull
    public final TextView videoTip;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Assigns parameters to fields one to one. localFieldCount goes to ViewDataBinding, which
     * sizes its field-observer storage from it.
     */
    protected ActivityTopicDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            JeaLightEmptyLayout emptyLayout, View expandPlaceholder, HeaderViewPager headerViewPager,
            ImageView ivTopicBg, ImageView ivTopicMask, PagerSlidingTabStrip tabStrip, IncludeTopicHeaderBinding titleBar,
            TextView tvCommentCount, TextView tvExpand,
            ExpandTextView tvTopicDescribe, TextView tvTopicName, TextView videoTip, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.expandPlaceholder = expandPlaceholder;
        this.headerViewPager = headerViewPager;
        this.ivTopicBg = ivTopicBg;
        this.ivTopicMask = ivTopicMask;
        this.tabStrip = tabStrip;
        this.titleBar = titleBar;
        // Makes this binding the container of titleBar, so rebinds the header requests go through
        // this binding.
        setContainedBinding(this.titleBar);
        this.tvCommentCount = tvCommentCount;
        this.tvExpand = tvExpand;
        this.tvTopicDescribe = tvTopicDescribe;
        this.tvTopicName = tvTopicName;
        this.videoTip = videoTip;
        this.viewPager = viewPager;
    }
}
