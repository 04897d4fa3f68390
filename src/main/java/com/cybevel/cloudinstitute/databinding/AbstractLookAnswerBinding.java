/*
 * Base binding for an answer-review layout: it holds the correct-answer text, two title texts, the
 * root layout and three view stubs wrapped in ViewStubProxy, so the answer, view and analysis
 * sections are only inflated when code asks for them.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class AbstractLookAnswerBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvRightAnswer;
    /**
     * A proxy, not a view: its binding stays null until the stub is inflated, which
     * LookAnswerBindingImpl checks before rebinding it.
     */
    @NonNull
    public final ViewStubProxy vsAnalysis;
    @NonNull
    public final TextView wvAnalysisTitle;
    @NonNull
    public final ViewStubProxy wvAnswer;
    @NonNull
    public final TextView wvViewTitle;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ViewStubProxy wvViewLook;

    protected AbstractLookAnswerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView tvRightAnswer, ViewStubProxy vsAnalysis, TextView wvAnalysisTitle, ViewStubProxy wvAnswer
            , TextView wvViewTitle, RelativeLayout rootLayout, ViewStubProxy wvViewLook) {
        super(bindingComponent, root, localFieldCount);
        this.tvRightAnswer = tvRightAnswer;
        this.vsAnalysis = vsAnalysis;
        this.wvAnalysisTitle = wvAnalysisTitle;
        this.wvAnswer = wvAnswer;
        this.wvViewTitle = wvViewTitle;
        this.rootLayout = rootLayout;
        this.wvViewLook = wvViewLook;
    }
}
