/*
 * Binds the activity_vip_private_coach layout, exposing an image, a tab indicator, a text and a
 * ViewPager. mapBindings fills a five-slot array from the id table. The private constructor casts
 * slots 1 to 4 into those fields and keeps slot 0 as the root. The binding watches nothing and has
 * no variables, so its only state is a dirty flag under this object's lock: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.selrovan.view.indicator.FixedIndicatorView;

/**
 * Binding of activity_vip_private_coach.
 */
public class ActivityVipPrivateCoachBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login1_back, 1);
        // tab_indicator lands in slot 2 and becomes tabIndicator. vp_content lands in slot 4 and
        // becomes viewPager.
        sViewsWithIds.put(R.id.tab_indicator, 2);
        sViewsWithIds.put(R.id.tv_right, 3);
        sViewsWithIds.put(R.id.vp_content, 4);
    }

    @NonNull
    public final ImageView login1Back;
    @NonNull
    public final FixedIndicatorView tabIndicator;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set at creation, then narrowed to 0x1 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityVipPrivateCoachBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityVipPrivateCoachBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. Each cast must match the view type mapBindings found at that slot.
        super(bindingComponent, root, 0);
        this.login1Back = (ImageView) bindings[1];
        this.tabIndicator = (FixedIndicatorView) bindings[2];
        this.tvRight = (TextView) bindings[3];
        this.viewPager = (ViewPager) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, to schedule the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, meaning a full rebind.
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
        // No variables exist, so any id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag. The bound views need no updates.
            mDirtyFlags = 0;
        }
    }
}
