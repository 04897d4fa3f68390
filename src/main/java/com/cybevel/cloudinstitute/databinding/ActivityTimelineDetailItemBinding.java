/*
 * Binds the timeline detail item layout and exposes three custom comment and user views as public
 * fields. mapBindings fills a four-slot array from the id table, with the root at slot 0 and the
 * three views at 1 to 3. The private constructor casts each slot to its field's type. Nothing is
 * bound to data, so the dirty flag guarded by this object's lock is the only state: invalidateAll
 * sets it and executeBindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.UserInfoView;
import com.cybevel.cloudinstitute.view.comment.CommentAllContentView;
import com.cybevel.cloudinstitute.view.comment.CommentUpVoteReplyView;

/**
 * Binding of activity_timeline_detail_item.
 */
public class ActivityTimelineDetailItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // commentAllView goes to slot 1, commentUpVoteReply to 2 and userInfoView to 3. These
        // numbers must match the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commentAllView, 1);
        sViewsWithIds.put(R.id.commentUpVoteReply, 2);
        sViewsWithIds.put(R.id.userInfoView, 3);
    }

    @NonNull
    public final CommentAllContentView commentAllView;
    @NonNull
    public final CommentUpVoteReplyView commentUpVoteReply;
    @NonNull
    public final UserInfoView userInfoView;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings is true from creation until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityTimelineDetailItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityTimelineDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable values are watched.
        super(bindingComponent, root, 0);
        this.commentAllView = (CommentAllContentView) bindings[1];
        this.commentUpVoteReply = (CommentUpVoteReplyView) bindings[2];
        this.userInfoView = (UserInfoView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag. The next line attaches this binding to the root, and then
        // the first bind is scheduled.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the one flag used, meaning a full rebind.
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
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag. The three custom views are not updated by the binding.
            mDirtyFlags = 0;
        }
    }
}
