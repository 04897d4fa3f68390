/*
 * Holds final references to a test result screen. These are a circular progress view,
 * correct-rate, defeat-rate and rate-level texts, answer count and time, a sheet list, and an
 * error-category list with its header and divider line. It also holds action and analysis buttons,
 * an error layout and a stub for user info. A subclass passes the views positionally to the
 * protected constructor, which sets up ViewDataBinding and stores each view once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.CircleProgressView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Fields of the test result screen.
 */
public abstract class OverYearsResultBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnAction;
    @NonNull
    public final TextView btnAnalysis;
    @NonNull
    public final LinearLayout errorCategoryLayout;
    @NonNull
    public final View errorCategoryLine;
    @NonNull
    public final JeaEmptyLayout errorLayout;
    @NonNull
    public final CircleProgressView progressView;
    @NonNull
    public final LinearLayout rateLayout;
    /**
     * Both lists are RecyclerViews; neither gets a layout manager or adapter here, so the holder
     * must attach them before any item appears.
     */
    @NonNull
    public final RecyclerView rvErrorCategory;
    @NonNull
    public final RecyclerView rvSheet;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvAnswerCount;
    @NonNull
    public final TextView tvCorrectRate;
    @NonNull
    public final TextView tvDefeatRate;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvErrorCategory;
    @NonNull
    public final TextView tvRateLevel;
    @NonNull
    public final TextView tvTime;
    /**
     * userInfoStub wraps a ViewStub through ViewStubProxy; its inner view exists only after the
     * stub is inflated, so code should check isInflated before reaching into it.
     */
    @NonNull
    public final ViewStubProxy userInfoStub;

    /**
     * Type alone cannot catch a swap among the eight consecutive TextView parameters, so order
     * must match the subclass call.
     */
    protected OverYearsResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView btnAction,
            TextView btnAnalysis,
            LinearLayout errorCategoryLayout,
            View errorCategoryLine,
            JeaEmptyLayout errorLayout,
            CircleProgressView progressView,
            LinearLayout rateLayout,
            RecyclerView rvErrorCategory,
            RecyclerView rvSheet,
            TextView tvAll,
            TextView tvAnswerCount,
            TextView tvCorrectRate,
            TextView tvDefeatRate,
            TextView tvError,
            TextView tvErrorCategory,
            TextView tvRateLevel,
            TextView tvTime,
            ViewStubProxy userInfoStub) {
        super(bindingComponent, root, localFieldCount);
        this.btnAction = btnAction;
        this.btnAnalysis = btnAnalysis;
        this.errorCategoryLayout = errorCategoryLayout;
        this.errorCategoryLine = errorCategoryLine;
        this.errorLayout = errorLayout;
        this.progressView = progressView;
        this.rateLayout = rateLayout;
        this.rvErrorCategory = rvErrorCategory;
        this.rvSheet = rvSheet;
        this.tvAll = tvAll;
        this.tvAnswerCount = tvAnswerCount;
        this.tvCorrectRate = tvCorrectRate;
        this.tvDefeatRate = tvDefeatRate;
        this.tvError = tvError;
        this.tvErrorCategory = tvErrorCategory;
        this.tvRateLevel = tvRateLevel;
        this.tvTime = tvTime;
        this.userInfoStub = userInfoStub;
    }
}
