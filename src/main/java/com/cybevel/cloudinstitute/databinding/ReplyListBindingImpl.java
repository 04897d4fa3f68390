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

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

/**
 * Slots: 0 is the root, and 1 to 5 come from sViewsWithIds, 6 in all, matching the count passed to
 * mapBindings. There is no include.
 */
public class ReplyListBindingImpl extends ReplyListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listView, 1);
        sViewsWithIds.put(R.id.linear_edit, 2);
        sViewsWithIds.put(R.id.et_reply, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
        sViewsWithIds.put(R.id.error_layout, 5);
    }

    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    public ReplyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }

    private ReplyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts map slot to parameter: 4 is the button, 5 is the error layout, 3 is the edit text,
        // 2 is the edit row and 1 is the list.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[4]
                , (JeaEmptyLayout) bindings[5]
                , (EditText) bindings[3]
                , (LinearLayout) bindings[2]
                , (PullToRefreshListView) bindings[1]);
        // The -1 marks every bit until invalidateAll() resets the flags to 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock before requestRebind, so hasPendingBindings() already reports pending work.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read is locked because invalidateAll and executeBindings write the flags under the same monitor.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are cleared while still holding the lock, so a invalidateAll() that comes after the
            // snapshot is kept.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
