/*
 * Binds dialog_achievements_content, a layout with a root LinearLayout and four views looked up by
 * id. It holds no variables, so binding only clears a dirty flag. DialogAchievementsBinding2
 * includes it and drives its invalidate, poll and execute calls.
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

/**
 * Binding of dialog_achievements_content.
 */
public class DialogAchievementsContentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no nested includes; the four ids below map to slots 1 to 4, and slot 0 is the
        // root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.rl_beta, 2);
        sViewsWithIds.put(R.id.tv_defeat, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
    }

    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final RelativeLayout rlBeta;
    @NonNull
    public final TextView tvDefeat;
    @NonNull
    public final TextView tvName;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts fully dirty; bit 0x1, set by invalidateAll, is the only flag this binding uses.
     */
    private long mDirtyFlags = -1L;

    public DialogAchievementsContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogAchievementsContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivAvatar = (ImageView) bindings[1];
        this.rlBeta = (RelativeLayout) bindings[2];
        this.tvDefeat = (TextView) bindings[3];
        this.tvName = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root needs its binding tag cleared, since the other four views are found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 makes hasPendingBindings report true until the next executeBindings
            // clears it.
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
        // Nothing is bound from data, so executing only resets the mask to zero, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
