/*
 * Holds the views of a question screen with text input as public final fields, including a
 * scrolling edit text, title and question texts, a list, images and a closable tip row. Three
 * sections are lazy: analysisStub, analysisBottomStub and lookStub wrap ViewStubs, so their views
 * exist only after a caller inflates them through the proxy. QuestionInputBindingImpl supplies
 * every field through the protected constructor.
 */
package com.cybevel.cloudinstitute.databinding;

public abstract class QuestionInputBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final com.cybevel.cloudinstitute.view.EditTextWithScrollView editInput;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imgContent;
    @android.support.annotation.NonNull
    public final android.widget.ImageView inputTipsIcon;
    @android.support.annotation.NonNull
    public final android.widget.ImageView switchTipClose;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout switchTipLayout;
    @android.support.annotation.NonNull
    public final com.cybevel.cloudinstitute.view.StretchedListView listView;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout titleLayout;
    @android.support.annotation.NonNull
    public final android.widget.ScrollView scrollView;
    @android.support.annotation.NonNull
    public final android.widget.TextView titleName;
    @android.support.annotation.NonNull
    public final android.widget.TextView titleStatus;
    @android.support.annotation.NonNull
    public final android.widget.TextView questionText;
    @android.support.annotation.NonNull
    public final android.view.View lineView;
    /**
     * This is a ViewStubProxy, not a view. getBinding returns null until the stub has been
     * inflated, so callers must check before using it.
     */
    @android.support.annotation.NonNull
    public final android.databinding.ViewStubProxy analysisStub;
    @android.support.annotation.NonNull
    public final android.databinding.ViewStubProxy analysisBottomStub;
    @android.support.annotation.NonNull
    public final android.databinding.ViewStubProxy lookStub;

    /**
     * Parameters are positional, and their order differs from the field order: questionText comes
     * before titleName and titleStatus, and the stubs come analysis, analysis bottom, then look.
     * Passing two arguments of the same type in the wrong order compiles but binds the wrong view.
     */
    protected QuestionInputBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root,
                                   int _localFieldCount,
                                   com.cybevel.cloudinstitute.view.EditTextWithScrollView EditInput,
                                   android.widget.ImageView imgContent,
                                   android.widget.ImageView inputTipsIcon,
                                   android.widget.ImageView switchTipClose,
                                   android.widget.LinearLayout switchTipLayout,
                                   com.cybevel.cloudinstitute.view.StretchedListView listView,
                                   android.widget.LinearLayout titleLayout,
                                   android.widget.ScrollView scrollView,
                                   android.widget.TextView questionText,
                                   android.widget.TextView titleName,
                                   android.widget.TextView titleStatus,
                                   android.view.View lineView,
                                   android.databinding.ViewStubProxy analysisStub,
                                   android.databinding.ViewStubProxy analysisBottomStub,
                                   android.databinding.ViewStubProxy lookStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editInput = EditInput;
        this.imgContent = imgContent;
        this.inputTipsIcon = inputTipsIcon;
        this.switchTipClose = switchTipClose;
        this.switchTipLayout = switchTipLayout;
        this.listView = listView;
        this.titleLayout = titleLayout;
        this.scrollView = scrollView;
        this.questionText = questionText;
        this.titleName = titleName;
        this.titleStatus = titleStatus;
        this.lineView = lineView;
        this.analysisStub = analysisStub;
        this.analysisBottomStub = analysisBottomStub;
        this.lookStub = lookStub;
    }

}
