/*
 * Locates its views under a RelativeLayout root and hands them to CommentBaseBinding, with the
 * title bar inflated as an include directly under the root. The public constructor has mapBindings
 * fill thirteen slots, and the private one casts them in the superclass's parameter order. With no
 * variables, rebinding only marks this binding dirty and forwards invalidation, pending checks and
 * execution to the title bar binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class CommentBinding3 extends CommentBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Index 0 makes the root the parent of the titlebar_layout include, which lands in slot 1.
        sIncludes.setIncludes(0, new String[]{"titlebar_layout"}, new int[]{1}, new int[]{R.layout.titlebar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_center_add, 2);
        sViewsWithIds.put(R.id.iv_empty, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.ll_tab11_lsv, 5);
        sViewsWithIds.put(R.id.error_layout, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.send_comment_layout, 8);
        sViewsWithIds.put(R.id.edit_comment, 9);
        sViewsWithIds.put(R.id.btn_send, 10);
        sViewsWithIds.put(R.id.btn_answer, 11);
        sViewsWithIds.put(R.id.tv_reply_target, 12);
    }

    /**
     * Starts at -1, with every bit set, so work counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1;

    public CommentBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 13 slots: the root, one include, and ids in slots 2 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CommentBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its slot: btn_send at 10 becomes sendButton, edit_comment at 9
        // becomes replyInput and ll_tab11_lsv at 5 becomes the PullToRefreshListView. The root at
        // 0 is reused as rootLayout.
        super(bindingComponent, root, 1, (TextView) bindings[10], (EditText) bindings[9],
                (JeaEmptyLayout) bindings[6], (ImageView) bindings[3], (View) bindings[7],
                (RelativeLayout) bindings[2], (PullToRefreshListView) bindings[5],
                (RelativeLayout) bindings[0], (RelativeLayout) bindings[8],
                (TitlebarLayoutBinding) bindings[1], (TextView) bindings[4], (Button) bindings[11], (TextView) bindings[12]);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // The title bar is invalidated here and rebound from executeBindings, so one requestRebind
        // covers both.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock as invalidateAll keeps a concurrent invalidation from
            // being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
