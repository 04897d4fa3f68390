/*
 * Binds the item_discussions_layout view tree. The public constructor has the library walk the
 * inflated root into a nine-slot array. The private constructor then casts each slot into a final
 * field, so callers reach the eight views that have ids without calling findViewById. The layout
 * declares no variables and no observable fields, so setVariable and onFieldChange always decline,
 * and executeBindings only clears the dirty flag that the constructor's invalidateAll set.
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
import com.cybevel.cloudinstitute.view.UpVoteView;

/**
 * Binding of item_discussions_layout.
 */
public class ItemDiscussionsLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are passed to mapBindings, so it resolves only views of this tree.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // these numbers start at 1 and must match the bindings[n] indexes read in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_layout, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.iv_marke, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.upvoteView_discuss, 6);
        sViewsWithIds.put(R.id.user_name, 7);
        sViewsWithIds.put(R.id.zan_count, 8);
    }

    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    public final TextView content;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView ivMarke;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final UpVoteView upvoteViewDiscuss;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView zanCount;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemDiscussionsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 9 is slot 0 for the root plus slots 1 to 8 from sViewsWithIds; a smaller size
        // would leave no room for the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemDiscussionsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding there are no observable fields to register listeners for.
        super(bindingComponent, root, 0);
        this.commentLayout = (LinearLayout) bindings[1];
        this.content = (TextView) bindings[2];
        this.ivAvatar = (ImageView) bindings[3];
        this.ivMarke = (TextView) bindings[4];
        this.tvTime = (TextView) bindings[5];
        this.upvoteViewDiscuss = (UpVoteView) bindings[6];
        this.userName = (TextView) bindings[7];
        this.zanCount = (TextView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to recognise the root; setRootTag then
        // stores this binding on the root so the view can be mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags; requestRebind is called after
        // the lock is released.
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
        // No variables are declared, so every id is rejected by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions touch the views, so a rebind only resets the flag to 0, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
