/*
 * Binds item_discussions_vip_layout, whose root is a LinearLayout with twelve views that have ids
 * beneath it. One walk of the tree by mapBindings fills a thirteen-slot array. The private
 * constructor casts slots 1 to 12 into public final fields and keeps slot 0 as the root. The
 * layout has no variables or observed fields, so the binding cycle amounts to setting one dirty
 * bit in invalidateAll and clearing it in executeBindings.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.UpVoteView;

/**
 * Binding of item_discussions_vip_layout.
 */
public class ItemDiscussionsVipLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no included layouts need binding here.
        sIncludes = null;
        // Slot numbers run from 1 to 12 in the order the ids are put, and each must equal the
        // index the matching field is cast from below; swapping two would assign the wrong view or
        // throw ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.img_vip, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.iv_grade, 4);
        sViewsWithIds.put(R.id.iv_marke, 5);
        sViewsWithIds.put(R.id.rl_outsider, 6);
        sViewsWithIds.put(R.id.tv_accept_answer, 7);
        sViewsWithIds.put(R.id.tv_answer_detail_ask, 8);
        sViewsWithIds.put(R.id.tv_buy_vip, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.upvoteView, 11);
        sViewsWithIds.put(R.id.user_name, 12);
    }

    @NonNull
    public final TextView content;
    @NonNull
    public final ImageView imgVip;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivGrade;
    @NonNull
    public final TextView ivMarke;
    @NonNull
    public final RelativeLayout rlOutsider;
    @NonNull
    public final TextView tvAcceptAnswer;
    @NonNull
    public final TextView tvAnswerDetailAsk;
    @NonNull
    public final TextView tvBuyVip;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final UpVoteView upvoteView;
    @NonNull
    public final TextView userName;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set at start; hasPendingBindings sees a non-zero value until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemDiscussionsVipLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 13 covers root slot 0 plus the twelve slots mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemDiscussionsVipLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing in this layout is observed.
        super(bindingComponent, root, 0);
        this.content = (TextView) bindings[1];
        this.imgVip = (ImageView) bindings[2];
        this.ivAvatar = (ImageView) bindings[3];
        this.ivGrade = (ImageView) bindings[4];
        this.ivMarke = (TextView) bindings[5];
        // rlOutsider is the only RelativeLayout cast here; the root in slot 0 is a LinearLayout.
        this.rlOutsider = (RelativeLayout) bindings[6];
        this.tvAcceptAnswer = (TextView) bindings[7];
        this.tvAnswerDetailAsk = (TextView) bindings[8];
        this.tvBuyVip = (TextView) bindings[9];
        this.tvTime = (TextView) bindings[10];
        this.upvoteView = (UpVoteView) bindings[11];
        this.userName = (TextView) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag, then setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty with 0x1 and schedules a rebind; the rebind only clears the flag
        // again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the reads in hasPendingBindings and the
        // reset in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; resetting to 0 is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
