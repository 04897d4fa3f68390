/*
 * Holds the views of an institute and major picker: a next button, a skip text, a light empty
 * layout for errors, and two row layouts with their text labels. The constructor forwards the
 * component, root and local field count to ViewDataBinding and stores each view once in a public
 * final field. Later code reads the views from these fields without any lookup.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public abstract class InstituteMajorBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button btnNext;

    @NonNull
    public final TextView btnSkip;

    @NonNull
    public final JeaLightEmptyLayout errorLayout;

    @NonNull
    public final RelativeLayout relInstitute;

    @NonNull
    public final RelativeLayout relMajor;

    @NonNull
    public final TextView tvInstitute;

    @NonNull
    public final TextView tvMajor;

    /**
     * Stores the views in parameter order and checks none of them for null. btnSkip is typed
     * TextView, so callers get only TextView methods on it.
     */
    protected InstituteMajorBaseBinding(DataBindingComponent bindingComponent, View root,
                                        int localFieldCount, Button btnNext,
                                        TextView btnSkip,
                                        JeaLightEmptyLayout errorLayout, RelativeLayout relInstitute,
                                        RelativeLayout relMajor, TextView tvInstitute,
                                        TextView tvMajor) {
        super(bindingComponent, root, localFieldCount);


        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.errorLayout = errorLayout;
        this.relInstitute = relInstitute;
        this.relMajor = relMajor;
        this.tvInstitute = tvInstitute;
        this.tvMajor = tvMajor;
    }
}
