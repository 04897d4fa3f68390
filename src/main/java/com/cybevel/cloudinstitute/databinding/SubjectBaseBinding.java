/*
 * Holds the views of a subject picker with three rows as public final fields. Each row is a
 * relative layout paired with an icon, one each for English, math and politics. The protected
 * constructor forwards the component, root and field count to ViewDataBinding and stores each view
 * once. A subclass resolves the views and passes them in.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class SubjectBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView englishIcon;

    @NonNull
    public final ImageView mathIcon;

    @NonNull
    public final ImageView politicsIcon;

    @NonNull
    public final RelativeLayout englishLayout;

    @NonNull
    public final RelativeLayout mathLayout;

    @NonNull
    public final RelativeLayout politicsLayout;

    protected SubjectBaseBinding(DataBindingComponent bindingComponent, View root,
                                 int localFieldCount, ImageView englishIcon,
                                 ImageView mathIcon, ImageView politicsIcon,
                                 RelativeLayout englishLayout, RelativeLayout mathLayout,
                                 RelativeLayout politicsLayout) {
        super(bindingComponent, root, localFieldCount);


        this.englishIcon = englishIcon;
        this.mathIcon = mathIcon;
        this.politicsIcon = politicsIcon;
        this.englishLayout = englishLayout;
        this.mathLayout = mathLayout;
        this.politicsLayout = politicsLayout;
    }

}
