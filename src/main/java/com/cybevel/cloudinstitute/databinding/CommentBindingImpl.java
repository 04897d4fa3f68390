/*
 * Concrete holder for the comment layout. Ten ids map to slots 1 to 10, mapBindings fills an
 * eleven-slot array, and the constructor casts the slots into CommentBinding2, with slot 0 as the
 * root. No variables or observed fields exist, so the only state is one dirty bit. invalidateAll
 * sets it and schedules a pass, executeBindings clears it, and hasPendingBindings reads it, all
 * under the holder's monitor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class CommentBindingImpl extends CommentBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPaperCommentTitle, 1);
        sViewsWithIds.put(R.id.linearNoComment, 2);
        sViewsWithIds.put(R.id.error_layout, 3);
        sViewsWithIds.put(R.id.linearEditComment2, 4);
        sViewsWithIds.put(R.id.editReply2, 5);
        sViewsWithIds.put(R.id.btnSubmit2, 6);
        sViewsWithIds.put(R.id.pull_to_refresh, 7);
        sViewsWithIds.put(R.id.linearEditComment, 8);
        sViewsWithIds.put(R.id.editReply, 9);
        sViewsWithIds.put(R.id.btnSubmit, 10);
    }

    private long dirtyFlags = -1L;


    public CommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 10 becomes submitButton and slot 6 becomes submitButton2. The argument order
        // follows CommentBinding2's constructor, not the slot order.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[10]
                , (ImageButton) bindings[6]
                , (EditText) bindings[9]
                , (EditText) bindings[5]
                , (JeaEmptyLayout) bindings[3]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[0]
                , (PullToRefreshListView) bindings[7]
                , (TextView) bindings[1]
        );
        // The root is reached through the inherited rootLayout field. Its tag is cleared before
        // setRootTag marks the root with this holder.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single pending bit. hasPendingBindings reports true while it is set.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a later invalidateAll is not lost, because
        // its bit is set after this reset and stays pending.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
