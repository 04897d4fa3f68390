/*
 * Binds the upvote layout: mapBindings fills three slots, with the root at 0, iv_upvote at 1 and
 * tv_upvote at 2. The constructor exposes all three as public fields. The root is exposed as
 * linearUpvote, so callers get the container as well as the icon and text. Rebinding only clears
 * the dirty flag because the layout has no variables or observed fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding of view_upvoteview.
 */
public class ViewUpvoteviewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_upvote, 1);
        sViewsWithIds.put(R.id.tv_upvote, 2);
    }

    @NonNull
    public final ImageView ivUpvote;
    @NonNull
    public final LinearLayout linearUpvote;
    @NonNull
    public final TextView tvUpvote;
    /**
     * Holds 1 after construction and 0 after each executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ViewUpvoteviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewUpvoteviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivUpvote = (ImageView) bindings[1];
        // Slot 0 is the root view, not an entry of the id table, which is why linearUpvote needs
        // no id mapping.
        this.linearUpvote = (LinearLayout) bindings[0];
        this.tvUpvote = (TextView) bindings[2];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.linearUpvote.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
