/*
 * Binds a LinearLayout root with four id-located views, a RelativeLayout, a TitleBar, an indicator
 * and a pager, and passes them to TitleBarPagerBaseBinding. mapBindings fills five slots, and the
 * private constructor casts them into the superclass's parameter order. No variables or includes
 * are declared, so the binding cycle reduces to setting and clearing one dirty flag under a lock.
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
import android.widget.RelativeLayout;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.TitleBar;

public class TitleBarPagerBinding extends TitleBarPagerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab1_main_anchor, 1);
        sViewsWithIds.put(R.id.id_title_bar, 2);
        sViewsWithIds.put(R.id.fragment_indicator, 3);
        sViewsWithIds.put(R.id.vp_content, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public TitleBarPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 tab1_main_anchor, 2 id_title_bar, 3 fragment_indicator and
        // 4 vp_content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TitleBarPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 3, 2, 1, 4 to fit the superclass order. A view at one of these ids
        // that is not of the cast type throws ClassCastException here.
        super(bindingComponent, root, 0, (FixedIndicatorView) bindings[3], (TitleBar) bindings[2],
                (RelativeLayout) bindings[1], (ViewPager) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        long dirtyFlags = 0;
        synchronized (this) {
            // invalidateAll holds the same lock, so a later invalidation is never overwritten by
            // this reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
