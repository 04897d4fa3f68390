/*
 * Declares the abstract binding for an exam result screen: thirty-six public final fields, one of
 * which, resultCorrect, is the binding of an included layout rather than a view. A subclass passes
 * all of them to the protected constructor by position. The constructor initialises
 * ViewDataBinding with the root view and tracked field count, then stores each argument. It
 * registers the included binding as contained right after storing it, so the two bindings are
 * linked from construction onward.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Fields of the exam result layout, in the order that its binding passes them.
 */
public abstract class ActivityExamResultBinding extends ViewDataBinding {
    @NonNull
    public final JeaEmptyLayout errorLayout;
    @NonNull
    public final RelativeLayout flContent;
    @NonNull
    public final ImageView ivRate;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final TextView ivSingup;
    @NonNull
    public final View lineAnswerResult;
    @NonNull
    public final View lineResult;
    @NonNull
    public final LinearLayout llCard;
    @NonNull
    public final LinearLayout llComint;
    /**
     * llContent and rvSheetContent are both RecyclerView. Each shows items only after screen code
     * gives it its own adapter and layout manager. Because the two share a type, their constructor
     * positions must not be swapped.
     */
    @NonNull
    public final RecyclerView llContent;
    @NonNull
    public final LinearLayout llParse;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView picResult;
    @NonNull
    public final ImageView picResult2;
    /**
     * resultCorrect is a nested binding, not a view. Its own fields reach the views of the
     * included layout, and it keeps its own pending-binding state apart from this binding's.
     */
    @NonNull
    public final LayoutResultCorrect100Binding resultCorrect;
    @NonNull
    public final RelativeLayout rlAll;
    @NonNull
    public final RelativeLayout rlPast;
    @NonNull
    public final RecyclerView rvSheetContent;
    /**
     * svContent is a ScrollView, which the platform allows exactly one direct child. Anything
     * scrolled inside it must sit under a single container.
     */
    @NonNull
    public final ScrollView svContent;
    @NonNull
    public final RelativeLayout tab1MainAnchor;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvBetaCoins;
    @NonNull
    public final TextView tvBetaCoins1;
    @NonNull
    public final TextView tvComint1;
    @NonNull
    public final TextView tvComint11;
    @NonNull
    public final TextView tvComint2;
    @NonNull
    public final TextView tvComint3;
    @NonNull
    public final TextView tvComint4;
    @NonNull
    public final TextView tvComint5;
    @NonNull
    public final TextView tvComint6;
    @NonNull
    public final TextView tvMenu1;
    @NonNull
    public final TextView tvPast;
    @NonNull
    public final TextView tvTime1;
    @NonNull
    public final TextView tvTime2;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView zhuce1Back;

    protected ActivityExamResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            JeaEmptyLayout errorLayout, RelativeLayout flContent, ImageView ivRate, ImageView ivShare,
            TextView ivSingup, View lineAnswerResult, View lineResult, LinearLayout llCard,
            LinearLayout llComint, RecyclerView llContent, LinearLayout llParse, LinearLayout container,
            ImageView picResult, ImageView picResult2, LayoutResultCorrect100Binding resultCorrect,
            RelativeLayout rlAll, RelativeLayout rlPast, RecyclerView rvSheetContent, ScrollView svContent,
            RelativeLayout tab1MainAnchor, TextView tvAll, TextView tvBetaCoins, TextView tvBetaCoins1,
            TextView tvComint1, TextView tvComint11, TextView tvComint2, TextView tvComint3,
            TextView tvComint4, TextView tvComint5, TextView tvComint6, TextView tvMenu1, TextView tvPast,
            TextView tvTime1, TextView tvTime2, TextView tvTitle, ImageView zhuce1Back) {
        // Base setup runs first with the root view and field count. Every later line only stores
        // an argument.
        super(bindingComponent, root, localFieldCount);
        this.errorLayout = errorLayout;
        this.flContent = flContent;
        this.ivRate = ivRate;
        this.ivShare = ivShare;
        this.ivSingup = ivSingup;
        this.lineAnswerResult = lineAnswerResult;
        this.lineResult = lineResult;
        this.llCard = llCard;
        this.llComint = llComint;
        this.llContent = llContent;
        this.llParse = llParse;
        this.container = container;
        this.picResult = picResult;
        this.picResult2 = picResult2;
        this.resultCorrect = resultCorrect;
        // Registering the nested binding makes this binding its container, so a rebind requested
        // by resultCorrect is routed through this one. The call reads the field, so it must come
        // after the assignment above.
        setContainedBinding(this.resultCorrect);
        this.rlAll = rlAll;
        this.rlPast = rlPast;
        this.rvSheetContent = rvSheetContent;
        this.svContent = svContent;
        this.tab1MainAnchor = tab1MainAnchor;
        this.tvAll = tvAll;
        this.tvBetaCoins = tvBetaCoins;
        this.tvBetaCoins1 = tvBetaCoins1;
        this.tvComint1 = tvComint1;
        this.tvComint11 = tvComint11;
        this.tvComint2 = tvComint2;
        this.tvComint3 = tvComint3;
        this.tvComint4 = tvComint4;
        this.tvComint5 = tvComint5;
        this.tvComint6 = tvComint6;
        this.tvMenu1 = tvMenu1;
        this.tvPast = tvPast;
        this.tvTime1 = tvTime1;
        this.tvTime2 = tvTime2;
        this.tvTitle = tvTitle;
        this.zhuce1Back = zhuce1Back;
    }
}
