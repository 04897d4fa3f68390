/*
 * Concrete binding for a password form layout that has no variables or expressions. The public
 * constructor runs mapBindings over the root into a twenty-slot array: the root plus nineteen
 * id-mapped views. The private constructor casts each slot and passes it to the parent
 * constructor. It then clears the root's tag, attaches this binding to the root and schedules a
 * first pass. That pass only clears a dirty flag, because there is nothing to bind.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding of activity_forgetpwd3.
 */
public class ActivityForgetPasswordBindingImpl extends ActivityForgetPwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is the root, so
        // numbering starts at 1. Each slot number must match the cast at the same index in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_forget3_commit, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.edt_forget3_pass, 3);
        sViewsWithIds.put(R.id.et_forget3_code, 4);
        sViewsWithIds.put(R.id.et_forget3_password, 5);
        sViewsWithIds.put(R.id.header_layout, 6);
        sViewsWithIds.put(R.id.img_forget3_closeeye, 7);
        sViewsWithIds.put(R.id.ll_indicate_law, 8);
        sViewsWithIds.put(R.id.rel_forget3_code, 9);
        sViewsWithIds.put(R.id.rl_forget3_code, 10);
        sViewsWithIds.put(R.id.rel_forget3_pass, 11);
        sViewsWithIds.put(R.id.tv_code_sent_tip, 12);
        sViewsWithIds.put(R.id.tv_error_indication, 13);
        sViewsWithIds.put(R.id.tv_forget3_error_info, 14);
        sViewsWithIds.put(R.id.tv_forget3_reget, 15);
        sViewsWithIds.put(R.id.tv_forget3_tel, 16);
        sViewsWithIds.put(R.id.tv_indicate_law, 17);
        sViewsWithIds.put(R.id.tv_title, 18);
        sViewsWithIds.put(R.id.zhuce3_back, 19);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts as -1L, with every bit set, so the binding already counts as dirty before
     * invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityForgetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: the root in slot 0 plus the nineteen mapped ids. sIncludes is
        // null, so no included layout gets its own binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityForgetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view type in the layout. A mismatch throws
        // ClassCastException while the binding is built, not when the field is first used.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (LinearLayout) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[9]
            , (EditText) bindings[10]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (ImageView) bindings[19]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag the layout placed on the root is cleared. setRootTag then stores this binding on
        // the root view so it can be looked up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: a new binding holds -1L, and this sets it to 1. requestRebind then
            // schedules executeBindings, which sets it to 0, after which hasPendingBindings
            // returns false.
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
        // The layout declares no variables, so every id is rejected. Returning false tells the
        // caller nothing was set.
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
