/*
 * Binds the comment list screen: a pull-to-refresh list, an empty-state layout, a title bar with a
 * back button, and a send bar with a text field and send button. mapBindings fills an 11-slot
 * array. The private constructor stores slots 1 to 10 in public fields and the root, slot 0, in a
 * private one. No variables are declared, so the binding exposes views only, and its dirty flag
 * just tracks the rebind scheduled when it is built or invalidated.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.EmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

/**
 * Binding of activity_comment_list.
 */
public class CommentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the alphabetical order of the ids, from btn_send at 1 to zhuce1_back
        // at 10. The constructor reads the same numbers, so adding an id needs a slot here, a
        // matching read below and a larger array size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_send, 1);
        sViewsWithIds.put(R.id.edit_comment, 2);
        sViewsWithIds.put(R.id.error_layout, 3);
        sViewsWithIds.put(R.id.iv_singup, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.ll_center_add, 6);
        sViewsWithIds.put(R.id.ll_tab11_lsv, 7);
        sViewsWithIds.put(R.id.send_comment_layout, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.zhuce1_back, 10);
    }

    @NonNull
    public final TextView btnSend;
    @NonNull
    public final EditText editComment;
    @NonNull
    public final EmptyLayout errorLayout;
    @NonNull
    public final TextView ivSingup;
    @NonNull
    public final View line;
    @NonNull
    public final RelativeLayout llCenterAdd;
    @NonNull
    public final PullToRefreshListView llTab11Lsv;
    @NonNull
    public final LinearLayout sendCommentLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView zhuce1Back;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public CommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnSend = (TextView) bindings[1];
        this.editComment = (EditText) bindings[2];
        this.errorLayout = (EmptyLayout) bindings[3];
        this.ivSingup = (TextView) bindings[4];
        // line is kept as a plain View, so any view type in the layout passes this cast.
        this.line = (View) bindings[5];
        this.llCenterAdd = (RelativeLayout) bindings[6];
        this.llTab11Lsv = (PullToRefreshListView) bindings[7];
        this.sendCommentLayout = (LinearLayout) bindings[8];
        this.tvTitle = (TextView) bindings[9];
        this.zhuce1Back = (ImageView) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the initial rebind, which for this layout only clears the flag.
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
