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
import com.cybevel.cloudinstitute.view.SignInItemView;

/**
 * This uses the same slot layout as the other sign-in binding: 0 is the root, and 1 to 17 are ids,
 * 18 in total, matching the count passed to mapBindings.
 */
public class SignInWeekBindingImpl extends SignInBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_defeat, 1);
        sViewsWithIds.put(R.id.tv_title_days, 2);
        sViewsWithIds.put(R.id.linearDaysRoot, 3);
        sViewsWithIds.put(R.id.sv_item_1, 4);
        sViewsWithIds.put(R.id.sv_item_2, 5);
        sViewsWithIds.put(R.id.sv_item_3, 6);
        // sv_item_6 is slot 7 and sv_item_4 is slot 9. The constructor's casts of 9, 8, 7 map them
        // back to items 4, 5, 6 in order.
        sViewsWithIds.put(R.id.sv_item_6, 7);
        sViewsWithIds.put(R.id.sv_item_5, 8);
        sViewsWithIds.put(R.id.sv_item_4, 9);
        sViewsWithIds.put(R.id.viewImgTop, 10);
        sViewsWithIds.put(R.id.relPlanRoot, 11);
        sViewsWithIds.put(R.id.relPlan, 12);
        sViewsWithIds.put(R.id.tvLearnName, 13);
        sViewsWithIds.put(R.id.tvDayLast, 14);
        sViewsWithIds.put(R.id.tvSignInGold, 15);
        sViewsWithIds.put(R.id.viewEmpty, 16);
        sViewsWithIds.put(R.id.tvLookSign, 17);
    }

    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    public SignInWeekBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, sViewsWithIds));
    }

    private SignInWeekBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the id's slot above. For example, tvLookSign is slot 17 and
        // viewImgTop is slot 10.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[11]
                , (SignInItemView) bindings[4]
                , (SignInItemView) bindings[5]
                , (SignInItemView) bindings[6]
                , (SignInItemView) bindings[9]
                , (SignInItemView) bindings[8]
                , (SignInItemView) bindings[7]
                , (TextView) bindings[14]
                , (TextView) bindings[1]
                , (TextView) bindings[13]
                , (TextView) bindings[17]
                , (TextView) bindings[15]
                , (TextView) bindings[2]
                , (View) bindings[16]
                , (View) bindings[10]);
        // The -1 marks every bit until invalidateAll() sets the flags to 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock before requestRebind so that hasPendingBindings() reports pending work.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read is locked because the flags are written by invalidateAll and executeBindings on the same monitor.
            return dirtyFlags != 0;
        }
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
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen atomically, so a later invalidateAll() call is not dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
