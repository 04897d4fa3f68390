/*
 * Declares the abstract holder for one result layout. It keeps sixteen public final view
 * references, and the protected constructor sets each one once; none is reassigned afterwards. A
 * concrete subclass finds the views, casts them and passes them in constructor order. Before that,
 * the binding component, root view and local field count go to ViewDataBinding. Callers read the
 * fields directly instead of searching the view tree.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public abstract class AnswerResultBinding extends ViewDataBinding {

    @NonNull
    public final JeaEmptyLayout  errorLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView picResult;
    @NonNull
    public final ImageView picResult2;
    @NonNull
    public final ImageView rateIcon;
    @NonNull
    public final RecyclerView rlContent;
    @NonNull
    public final RecyclerView rvSheetContent;
    @NonNull
    public final ScrollView scrollContent;
    @NonNull
    public final TextView allText;
    @NonNull
    public final TextView correctRateText;
    @NonNull
    public final TextView defeatText;
    @NonNull
    public final TextView pastText;
    @NonNull
    public final TextView statisticsText;
    @NonNull
    public final TextView suggestTimeText;
    @NonNull
    public final View lineView;
    /**
     * Wraps a ViewStub rather than an inflated view, so the views behind it exist only after the
     * stub is inflated, and until then the proxy has no inner binding.
     */
    @NonNull
    public final ViewStubProxy viewStubProxy;

    protected AnswerResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  JeaEmptyLayout errorLayout, RelativeLayout contentLayout, ImageView picResult, ImageView picResult2, ImageView rateIcon,
                                  RecyclerView rlContent, RecyclerView rvSheetContent, ScrollView scrollContent, TextView allText,
                                  TextView correctRateText, TextView defeatText, TextView pastText, TextView statisticsText, TextView suggestTimeText,
                                  View lineView, ViewStubProxy viewStubProxy) {
        // The base class is built first. The assignments after it copy the arguments as given,
        // with no checks, so the NonNull marks depend on the subclass passing real views.
        super(bindingComponent, root, localFieldCount);
        this.errorLayout = errorLayout;
        this.contentLayout = contentLayout;
        this.picResult = picResult;
        this.picResult2 = picResult2;
        this.rateIcon = rateIcon;
        this.rlContent = rlContent;
        this.rvSheetContent = rvSheetContent;
        this.scrollContent = scrollContent;
        this.allText = allText;
        this.correctRateText = correctRateText;
        this.defeatText = defeatText;
        this.pastText = pastText;
        this.statisticsText = statisticsText;
        this.suggestTimeText = suggestTimeText;
        this.lineView = lineView;
        this.viewStubProxy = viewStubProxy;
    }
}
