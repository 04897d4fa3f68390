/*
 * Binds a RelativeLayout root holding a scroll view, a title field, a rich text editor, an image
 * and a text view, and passes them to NoteEditBaseBinding. mapBindings fills six slots from the
 * ids in the static block, and the private constructor reorders them into the superclass's
 * parameter order. No variables or includes exist, so the binding cycle only sets and clears a
 * single dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.pictrueandtext.RichTextEditor;

public class NoteEditBinding extends NoteEditBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollRoot, 1);
        sViewsWithIds.put(R.id.etNoteTitle, 2);
        sViewsWithIds.put(R.id.et_new_content, 3);
        sViewsWithIds.put(R.id.imgSelectPic, 4);
        sViewsWithIds.put(R.id.tvEssentialSuccess, 5);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    public NoteEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NoteEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // et_new_content at slot 3 becomes contentEditor, so that view must be a RichTextEditor or
        // the cast throws ClassCastException. Slot 2 feeds etNoteTitle and slot 1 feeds
        // scrollRoot.
        super(bindingComponent, root, 0, (RichTextEditor) bindings[3], (EditText) bindings[2],
                (ImageView) bindings[4], (ScrollView) bindings[1], (TextView) bindings[5]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first pass, which only clears the flag set here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused with false, as there are no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
