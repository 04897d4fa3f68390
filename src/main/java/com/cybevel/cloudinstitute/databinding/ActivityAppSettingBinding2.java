/*
 * Concrete binding for the settings layout, with no variables or includes. The public constructor
 * has mapBindings fill seven slots, root LinearLayout at 0 and six views with ids at 1 to 6, and
 * the private constructor casts them into the base class in order. mDirtyFlags is the only state:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding of activity_app_setting.
 */
public class ActivityAppSettingBinding2 extends ActivityAppSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids 1 to 6 follow the base constructor's parameter order, so slot n becomes parameter n.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_about_us, 1);
        sViewsWithIds.put(R.id.rl_memberinfo_cipher, 2);
        sViewsWithIds.put(R.id.tv_memberinfo_cipher, 3);
        sViewsWithIds.put(R.id.rl_memberinfo_logout, 4);
        sViewsWithIds.put(R.id.rl_memberinfo_mobile, 5);
        sViewsWithIds.put(R.id.tv_memberinfo_mobile, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityAppSettingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 = root slot + six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityAppSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no observables are bound.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the library's tag on the root before setRootTag attaches this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with 0x1; either value makes hasPendingBindings return true.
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
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate; clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
