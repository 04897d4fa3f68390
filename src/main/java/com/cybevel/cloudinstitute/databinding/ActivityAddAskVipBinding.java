/*
 * Abstract base holding the views of the VIP ask layout: an emoji-aware edit text, layout
 * containers, a radio group with four radio buttons, several text views, an image view, and the
 * binding of an included upload-image layout. It keeps no state beyond these final references,
 * each set once in the constructor. A concrete subclass finds the views, casts them, and passes
 * them in parameter order, which the constructor assigns field by field. Of the sixteen fields
 * only imageUploadLayout is a binding rather than a view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

/**
 * Fields of the VIP ask layout, in the order that its binding passes them.
 */
public abstract class ActivityAddAskVipBinding extends ViewDataBinding {
    @NonNull
    public final ContainsEmojiEditText etTab11Lsv;
    @NonNull
    public final RelativeLayout flContent;
    @NonNull
    public final RadioGroup group;
    @NonNull
    public final IncludeUploadImgBinding imageUploadLayout;
    @NonNull
    public final TextView ivSingup;
    @NonNull
    public final RadioButton rbAnswer;
    @NonNull
    public final RadioButton rbExam;
    @NonNull
    public final RadioButton rbInterest;
    @NonNull
    public final RadioButton rbOther;
    @NonNull
    public final RelativeLayout rlTotal;
    @NonNull
    public final RelativeLayout tab1MainAnchor;
    @NonNull
    public final TextView totalCount;
    @NonNull
    public final TextView tvIp;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final ImageView zhuce1Back;

    /**
     * Parameters must come in this exact order, since they are matched by position and several
     * share a type: four RadioButtons, three RelativeLayouts and five TextViews, so a swap would
     * still compile.
     */
    protected ActivityAddAskVipBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ContainsEmojiEditText etTab11Lsv, RelativeLayout flContent, RadioGroup group,
            IncludeUploadImgBinding imageUploadLayout, TextView ivSingup, RadioButton rbAnswer,
            RadioButton rbExam, RadioButton rbInterest, RadioButton rbOther, RelativeLayout rlTotal,
            RelativeLayout tab1MainAnchor, TextView totalCount, TextView tvIp, TextView tvTitle,
            TextView tvTotal, ImageView zhuce1Back) {
        super(bindingComponent, root, localFieldCount);
        this.etTab11Lsv = etTab11Lsv;
        this.flContent = flContent;
        this.group = group;
        this.imageUploadLayout = imageUploadLayout;
        // Registered as soon as it is assigned, so the included binding is linked to this one as a
        // child; the other fields are plain views and need no registration.
        setContainedBinding(this.imageUploadLayout);
        this.ivSingup = ivSingup;
        this.rbAnswer = rbAnswer;
        this.rbExam = rbExam;
        this.rbInterest = rbInterest;
        this.rbOther = rbOther;
        this.rlTotal = rlTotal;
        this.tab1MainAnchor = tab1MainAnchor;
        this.totalCount = totalCount;
        this.tvIp = tvIp;
        this.tvTitle = tvTitle;
        this.tvTotal = tvTotal;
        this.zhuce1Back = zhuce1Back;
    }
}
