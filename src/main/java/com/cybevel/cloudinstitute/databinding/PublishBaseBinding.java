/*
 * Holds the views of a publish form: title and description edit texts, four divider views, layouts
 * for the title, category and school rows, several labels, a next icon, and four included bindings
 * for a keyboard, a picture list, an input row and a count row. The protected constructor stores
 * every view in a public final field and registers each included binding as a child, so the
 * included layouts rebind through this binding. A subclass resolves the views and passes them in.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class PublishBaseBinding extends ViewDataBinding {

    @NonNull
    public final CustomKeyboardBinding keyboardInclude;

    @NonNull
    public final EditText descEdit;

    @NonNull
    public final EditText titleEdit;

    @NonNull
    public final RecyclerBindingBase2 pictureInclude;

    @NonNull
    public final IncludePostTradeInputBinding inputInclude;

    @NonNull
    public final IncludePostTradeCountBinding2 countInclude;

    @NonNull
    public final ImageView nextIcon;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final View line4;

    @NonNull
    public final RelativeLayout editRoot;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final LinearLayout categoryLayout;

    @NonNull
    public final RelativeLayout schoolLayout;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final TextView collegeLabel;

    @NonNull
    public final TextView majorLabel;

    @NonNull
    public final TextView publicLabel;

    @NonNull
    public final TextView publishLabel;

    /**
     * Java requires super to come first. After it, each included binding is stored and then
     * registered with setContainedBinding, which makes this binding its container so the child's
     * rebind requests are routed here. Plain views are simply stored.
     */
    protected PublishBaseBinding(DataBindingComponent bindingComponent, View root,
                                 int localFieldCount, CustomKeyboardBinding keyboardInclude,
                                 EditText descEdit, EditText titleEdit, RecyclerBindingBase2 pictureInclude,
                                 IncludePostTradeInputBinding inputInclude,
                                 IncludePostTradeCountBinding2 countInclude, ImageView nextIcon,
                                 View line1, View line2, View line3, View line4,
                                 RelativeLayout editRoot, LinearLayout titleLayout,
                                 LinearLayout categoryLayout, RelativeLayout schoolLayout,
                                 TextView titleLabel, TextView collegeLabel, TextView majorLabel,
                                 TextView publicLabel, TextView publishLabel) {
        super(bindingComponent, root, localFieldCount);


        this.keyboardInclude = keyboardInclude;
        // Registered right after assignment. A child that is not registered would schedule its own
        // rebinds apart from this binding.
        setContainedBinding(this.keyboardInclude);
        this.descEdit = descEdit;
        this.titleEdit = titleEdit;
        this.pictureInclude = pictureInclude;
        setContainedBinding(this.pictureInclude);
        this.inputInclude = inputInclude;
        setContainedBinding(this.inputInclude);
        this.countInclude = countInclude;
        setContainedBinding(this.countInclude);
        this.nextIcon = nextIcon;
        // The four dividers are kept as plain View, so callers can use only View methods, such as
        // visibility, on them.
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.editRoot = editRoot;
        this.titleLayout = titleLayout;
        this.categoryLayout = categoryLayout;
        this.schoolLayout = schoolLayout;
        this.titleLabel = titleLabel;
        this.collegeLabel = collegeLabel;
        this.majorLabel = majorLabel;
        this.publicLabel = publicLabel;
        this.publishLabel = publishLabel;
    }
}
