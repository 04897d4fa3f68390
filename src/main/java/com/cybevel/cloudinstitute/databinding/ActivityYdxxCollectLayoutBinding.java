/*
 * Binds activity_ydxx_collect_layout. It collects a root LinearLayout and four views found by id
 * (a JeaEmptyLayout, a FixedIndicatorView, a tab LinearLayout and a ViewPager) into a five-slot
 * array. The four views go to YdxxCollectBinding, while the root stays private here. No variables
 * are bound, so a rebind only resets the dirty flag.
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

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.selrovan.view.indicator.FixedIndicatorView;

/**
 * Binding of activity_ydxx_collect_layout.
 */
public class ActivityYdxxCollectLayoutBinding extends YdxxCollectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 4 fix which slot each constructor cast reads. Slot 0 stays reserved for the
        // root, which mapBindings fills on its own, so the array passed to mapBindings needs 5
        // slots.
        sViewsWithIds.put(R.id.error_layout, 1);
        sViewsWithIds.put(R.id.fragment_indicator, 2);
        sViewsWithIds.put(R.id.lay_tabs, 3);
        sViewsWithIds.put(R.id.vp_content, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityYdxxCollectLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityYdxxCollectLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 are passed in ascending order. If an index in sViewsWithIds moves without
        // its cast moving too, the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (JeaEmptyLayout) bindings[1]
            , (FixedIndicatorView) bindings[2]
            , (LinearLayout) bindings[3]
            , (ViewPager) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is scheduled only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it immediately. Meanwhile
        // hasPendingBindings sees the flag set to 0x1L.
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
        // Always false, since this layout declares no variables.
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
