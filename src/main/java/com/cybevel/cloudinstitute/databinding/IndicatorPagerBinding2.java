/*
 * Binds a layout with a LinearLayout root, an indicator and a pager to typed fields, with no bound
 * variables. The public constructor has mapBindings fill a three-slot array. The private
 * constructor casts slots 1 and 2 into BaseIndicatorPagerBinding2 and keeps slot 0 as linearRoot.
 * mDirtyFlags is the only state. invalidateAll() sets it under the lock and requests a rebind,
 * hasPendingBindings() reads it, and executeBindings() clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;

public class IndicatorPagerBinding2 extends BaseIndicatorPagerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers used by mapBindings. fid_indicator lands in bindings[1] and is cast to
        // FixedIndicatorView, and vp_content lands in bindings[2] and becomes the ViewPager.
        sViewsWithIds.put(R.id.fid_indicator, 1);
        sViewsWithIds.put(R.id.vp_content, 2);
    }

    // views
    @NonNull
    private final LinearLayout linearRoot;
    /**
     * All bits are set at start, so hasPendingBindings() is true until the first executeBindings().
     */
    private long mDirtyFlags = -1L;

    public IndicatorPagerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root in slot 0 plus the two ids in slots 1 and 2. A smaller size would
        // leave no room for slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IndicatorPagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is tracked, and onFieldChange() returns
        // false for every field.
        super(bindingComponent, root, 0, (FixedIndicatorView) bindings[1], (ViewPager) bindings[2]);
        this.linearRoot = (LinearLayout) bindings[0];
        // Clears the root's inflation tag before setRootTag() attaches this binding to the root
        // view.
        this.linearRoot.setTag(null);
        setRootTag(root);
        // Runs last, so the binding starts dirty with a rebind already requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock that executeBindings() uses to clear the flags.
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // No variables exist here, so every id is refused with false.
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
            // A snapshot and clear in one locked step, so a invalidateAll() arriving later survives to the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
