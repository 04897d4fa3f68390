/*
 * Binds one activity_user_home_header count tab. It fills four slots: the root RelativeLayout at
 * 0, and by id the name text, the count text and the indicator view at 1 to 3. These are passed to
 * UserHomeTabBinding. There are no variables, so a rebind only clears the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding of activity_user_home_header, one count tab (dynamics, follows or fans) of the user home screen.
 */
public class ActivityUserHomeHeaderBinding extends UserHomeTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The header includes no other layouts.
        sIncludes = null;
        // Slots 1 to 3 map to tabName, tabCount and tabIndicator in the order of the superclass
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tab_name, 1);
        sViewsWithIds.put(R.id.tv_tab_count, 2);
        sViewsWithIds.put(R.id.tab_indicator, 3);
    }

    private long mDirtyFlags = -1L;

    public ActivityUserHomeHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityUserHomeHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[3]
            );
        // tabRoot is the same view as slot 0, the header's root. Its layout tag is cleared here.
        this.tabRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single set bit is enough to mark the binding as pending.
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
            // There are no bound expressions, so clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
