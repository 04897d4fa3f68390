/*
 * Holds the views of a question-detail screen: an included ask-everyone section, answer and source
 * labels, a point list, and three ViewStubProxy wrappers for sections that are inflated only on
 * demand. The constructor stores each view in a final public field and registers the included
 * binding as a child, so its lifecycle is handled as part of this one. The same included binding
 * is also exposed under a second field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.StretchedListView;

public abstract class QuestionDetailBaseBinding extends ViewDataBinding {

    @NonNull
    public final CustomIncludeBindingBase includeCustomAskEveryone;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout llSmartCorrect;

    @NonNull
    public final StretchedListView svPoint;

    @NonNull
    public final View svPointLine;

    @NonNull
    public final TextView tvPointTitle;

    @NonNull
    public final TextView tvRightAnswer;

    @NonNull
    public final TextView tvShop;

    @NonNull
    public final TextView tvSmartCorrect;

    @NonNull
    public final TextView tvSmartLine;

    @NonNull
    public final TextView tvSource;

    @NonNull
    public final TextView viewTitleMyAnswer;

    /**
     * The three ViewStubProxy fields wrap ViewStubs; their inflated view and binding exist only
     * after the stub has been inflated.
     */
    @NonNull
    public final ViewStubProxy vsWvAnalysis;

    @NonNull
    public final ViewStubProxy vsWvRightAnswer;

    @NonNull
    public final ViewStubProxy vsWvView;

    @NonNull
    public final View wvAnalysisLine;

    @NonNull
    public final TextView wvAnalysisTitle;

    @NonNull
    public final TextView wvRightAnswerTitle;

    @NonNull
    public final View wvViewLine;

    @NonNull
    public final TextView wvViewTitle;
    /**
     * The name the analysis screen reads for the note section.
     */
    @NonNull
    public final CustomIncludeBindingBase layoutNote;

    /**
     * Parameters are positional and many share the TextView or View type, so a subclass passing
     * them in another order would compile but wire views into the wrong fields.
     */
    protected QuestionDetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomIncludeBindingBase includeCustomAskEveryone, LinearLayout rootLayout, LinearLayout llSmartCorrect, StretchedListView svPoint, View svPointLine, TextView tvPointTitle, TextView tvRightAnswer, TextView tvShop, TextView tvSmartCorrect, TextView tvSmartLine, TextView tvSource, TextView viewTitleMyAnswer, ViewStubProxy vsWvAnalysis, ViewStubProxy vsWvRightAnswer, ViewStubProxy vsWvView, View wvAnalysisLine, TextView wvAnalysisTitle, TextView wvRightAnswerTitle, View wvViewLine, TextView wvViewTitle) {
        super(bindingComponent, root, localFieldCount);
        this.includeCustomAskEveryone = includeCustomAskEveryone;
        // Ties the included binding to this one as its parent. Only this include gets the call
        // here; the view stubs are linked by the subclass.
        setContainedBinding(this.includeCustomAskEveryone);
        this.rootLayout = rootLayout;
        this.llSmartCorrect = llSmartCorrect;
        this.svPoint = svPoint;
        this.svPointLine = svPointLine;
        this.tvPointTitle = tvPointTitle;
        this.tvRightAnswer = tvRightAnswer;
        this.tvShop = tvShop;
        this.tvSmartCorrect = tvSmartCorrect;
        this.tvSmartLine = tvSmartLine;
        this.tvSource = tvSource;
        this.viewTitleMyAnswer = viewTitleMyAnswer;
        this.vsWvAnalysis = vsWvAnalysis;
        this.vsWvRightAnswer = vsWvRightAnswer;
        this.vsWvView = vsWvView;
        this.wvAnalysisLine = wvAnalysisLine;
        this.wvAnalysisTitle = wvAnalysisTitle;
        this.wvRightAnswerTitle = wvRightAnswerTitle;
        this.wvViewLine = wvViewLine;
        this.wvViewTitle = wvViewTitle;
        // Not resolved separately: it is the same object as includeCustomAskEveryone, so changes
        // through either field reach the same included views.
        this.layoutNote = includeCustomAskEveryone;
    }

}
