/*
 * Turns an inflated layout into the typed fields of PostEditBaseBinding and keeps the binding of
 * its one included layout in step with this one. The public constructor has mapBindings walk the
 * view tree into a twelve-slot array. The private constructor casts each slot into the base class,
 * clears the binding tags and calls invalidateAll. After that, requestRebind schedules
 * executeBindings, which clears mDirtyFlags and then runs the child's pending bindings, since no
 * variables or observable fields are bound here.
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
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public class ActivityAddAnswerVipAskBinding2 extends PostEditBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 2L.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // The view in slot 1 hosts an include_upload_img layout whose binding lands in slot 2,
        // which is why bindings[2] is cast to IncludeUploadImgBinding and not to a View.
        sIncludes.setIncludes(1, new String[]{"include_upload_img"}, new int[]{2}, new int[]{R.layout.include_upload_img});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab1_main_anchor, 3);
        sViewsWithIds.put(R.id.zhuce1_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_singup, 6);
        sViewsWithIds.put(R.id.et_tab11_lsv, 7);
        sViewsWithIds.put(R.id.rl_total, 8);
        sViewsWithIds.put(R.id.tv_ip, 9);
        sViewsWithIds.put(R.id.tv_total, 10);
        sViewsWithIds.put(R.id.tv_tips, 11);
    }

    public ActivityAddAnswerVipAskBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private ActivityAddAnswerVipAskBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 reserves one observed-field slot; the casts must follow the base constructor's
        // parameter order, and two swapped views of one type would still compile.
        super(bindingComponent, view, 1, (ContainsEmojiEditText) bindings[7], (RelativeLayout) bindings[1], (IncludeUploadImgBinding) bindings[2], (TextView) bindings[6], (RelativeLayout) bindings[8], (RelativeLayout) bindings[3], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[5], (TextView) bindings[10], (ImageView) bindings[4]);
        this.contentLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 2L is bit 1, just above the single field slot, and marks a full rebind.
            this.mDirtyFlags = 2L;
        }
        // The child binding held as titleBar is invalidated as well, so a full refresh also
        // reaches the included layout.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Asked outside the lock; pending work in the child counts as pending here.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The flags were cleared under the lock before this call, so an invalidateAll that arrives
        // during the pass sets them again for the next one.
        executeBindingsOn(this.titleBar);
    }
}
