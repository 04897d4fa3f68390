/*
 * Holds the forum home screen's views as final fields: the channels and publish controls, search,
 * the root and two LinearLayout containers, an XTabLayout and a ViewPager. It also holds a
 * ViewStubProxy for a stub that is inflated later. It only stores references; layout lookup and
 * rebinding belong to a subclass.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.yidian.view.xtablayout.XTabLayout;

/**
 * Fields of the forum home layout, in the order that its binding passes them.
 */
public abstract class ForumHomeBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout btnChannels;
    @NonNull
    public final TextView btnPublish;
    @NonNull
    public final TextView ivSearch;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout llTab;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final XTabLayout tabLayout;
    @NonNull
    public final ViewPager vpContent;
    /**
     * ViewStubProxy lets callers check isInflated() and reach the inflated root through getRoot()
     * once the stub has been inflated; until then only getViewStub() is meaningful.
     */
    @NonNull
    public final ViewStubProxy viewStub;

    protected ForumHomeBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout btnChannels, TextView btnPublish, TextView ivSearch, RelativeLayout rootLayout,
            LinearLayout llTab, LinearLayout llTop, XTabLayout tabLayout, ViewPager vpContent,
            ViewStubProxy viewStub) {
        super(bindingComponent, root, localFieldCount);
        this.btnChannels = btnChannels;
        this.btnPublish = btnPublish;
        this.ivSearch = ivSearch;
        this.rootLayout = rootLayout;
        this.llTab = llTab;
        this.llTop = llTop;
        this.tabLayout = tabLayout;
        this.vpContent = vpContent;
        this.viewStub = viewStub;
    }
}
