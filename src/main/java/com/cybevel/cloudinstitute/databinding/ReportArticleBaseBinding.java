/*
 * Holds a report screen's commit button, text box, picture RecyclerView and label as public final
 * fields for a subclass to fill; it binds no data.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public abstract class ReportArticleBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCommit;
    @NonNull
    public final EditText editReport;
    @NonNull
    public final RecyclerView recyclerPic;
    @NonNull
    public final TextView tvStandard;

    /**
     * The argument order is button, edit text, RecyclerView and text view, and each one is stored
     * unchanged in the field of matching type.
     */
    protected ReportArticleBaseBinding(DataBindingComponent bindingComponent, View view, int i, Button button, EditText editText, RecyclerView recyclerView, TextView textView) {
        super(bindingComponent, view, i);
        this.btnCommit = button;
        this.editReport = editText;
        this.recyclerPic = recyclerView;
        this.tvStandard = textView;
    }
}
