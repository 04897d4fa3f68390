/*
 * Holds the views of an editor screen: a title EditText, a RichTextEditor for the body, an
 * ImageView, the enclosing ScrollView and a TextView. All are public, final and set once by the
 * protected constructor, which NoteEditBinding calls with the views it located by id.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.pictrueandtext.RichTextEditor;

public abstract class NoteEditBaseBinding extends ViewDataBinding {

    @NonNull
    public final RichTextEditor contentEditor;

    @NonNull
    public final EditText etNoteTitle;

    @NonNull
    public final ImageView imgSelectPic;

    @NonNull
    public final ScrollView scrollRoot;

    @NonNull
    public final TextView tvEssentialSuccess;

    /**
     * Views arrive in this parameter order, not in layout order, and a subclass must pass them to
     * match.
     */
    protected NoteEditBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RichTextEditor contentEditor, EditText etNoteTitle, ImageView imgSelectPic, ScrollView scrollRoot
            , TextView tvEssentialSuccess) {
        super(bindingComponent, root, localFieldCount);
        this.contentEditor = contentEditor;
        this.etNoteTitle = etNoteTitle;
        this.imgSelectPic = imgSelectPic;
        this.scrollRoot = scrollRoot;
        this.tvEssentialSuccess = tvEssentialSuccess;
    }
}
