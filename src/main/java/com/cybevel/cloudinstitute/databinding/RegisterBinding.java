/*
 * Holds the views of a screen built around a radio group of four radio buttons as public final
 * fields, alongside an emoji-aware edit text, header and total layouts, several texts, a back icon
 * and the binding of an included upload-image layout. RegisterBindingImpl passes them all through
 * the protected constructor. Unlike the view fields, uploadImgInclude is itself a binding, and the
 * constructor registers it as contained, tying it to this parent.
 */
package com.cybevel.cloudinstitute.databinding;

public abstract class RegisterBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.RadioButton answerRadio;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton otherRadio;
    @android.support.annotation.NonNull
    public final com.cybevel.cloudinstitute.view.ContainsEmojiEditText inputEdit;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout headerLayout;
    @android.support.annotation.NonNull
    public final android.widget.RadioGroup radioGroup;
    @android.support.annotation.NonNull
    public final android.widget.TextView signUpText;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout totalLayout;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout anchorLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView totalCountText;
    @android.support.annotation.NonNull
    public final android.widget.TextView ipText;
    @android.support.annotation.NonNull
    public final android.widget.TextView errorTitleText;
    @android.support.annotation.NonNull
    public final android.widget.TextView totalText;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton textRadio;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton titleRadio;
    @android.support.annotation.NonNull
    public final android.widget.ImageView backIcon;
    /**
     * Holds the binding of the included upload-image layout rather than a view; the parent drives
     * its invalidation and execution.
     */
    @android.support.annotation.NonNull
    public final IncludeUploadImgBinding uploadImgInclude;

    /**
     * Arguments are positional and do not follow the field order. The four RadioButton arguments
     * and several TextView arguments share types, so a swap compiles but binds the wrong view.
     * detailInput is stored as inputEdit.
     */
    protected RegisterBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root,
                              int _localFieldCount,
                              android.widget.RadioButton answerRadio,
                              android.widget.RadioButton otherRadio,
                              android.widget.RadioButton textRadio,
                              android.widget.RadioButton titleRadio,
                              com.cybevel.cloudinstitute.view.ContainsEmojiEditText detailInput,
                              android.widget.RelativeLayout headerLayout,
                              android.widget.RadioGroup radioGroup,
                              IncludeUploadImgBinding uploadImgInclude,
                              android.widget.TextView signUpText,
                              android.widget.RelativeLayout totalLayout,
                              android.widget.RelativeLayout anchorLayout,
                              android.widget.TextView totalCountText,
                              android.widget.TextView ipText,
                              android.widget.TextView errorTitleText,
                              android.widget.TextView totalText,
                              android.widget.ImageView backIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerRadio = answerRadio;
        this.otherRadio = otherRadio;
        this.textRadio = textRadio;
        this.titleRadio = titleRadio;
        this.inputEdit = detailInput;
        this.headerLayout = headerLayout;
        this.radioGroup = radioGroup;
        this.uploadImgInclude = uploadImgInclude;
        // Marks this binding as the container of the included binding, which needs the field to be
        // assigned first.
        setContainedBinding(this.uploadImgInclude);
        this.signUpText = signUpText;
        this.totalLayout = totalLayout;
        this.anchorLayout = anchorLayout;
        this.totalCountText = totalCountText;
        this.ipText = ipText;
        this.errorTitleText = errorTitleText;
        this.totalText = totalText;
        this.backIcon = backIcon;
    }

}
