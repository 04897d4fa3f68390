package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selrovan.view.indicator.ScrollIndicatorView;
import com.cybevel.cloudinstitute.R;

public class TabMainBindingImpl extends TabMainBinding {

    private static final ViewDataBinding.b sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no includes. Slot 0 is the root, 1 the indicator and 2 the pager, which gives
        // the count of 3 below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_tabmain_indicator, 1);
        sViewsWithIds.put(R.id.vp_content_center, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, so the holder reads as pending until d runs.
     */
    private long dirtyFlags = -1L;


    public TabMainBindingImpl(@Nullable android.databinding.f bindingComponent, @NonNull View root) {
        this(bindingComponent, root, a(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TabMainBindingImpl(android.databinding.f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ScrollIndicatorView) bindings[1]
                , (ViewPager) bindings[2]
        );
        // Here the root is kept privately, not in the base type.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        d();
    }

    @Override
    public void d() {
        synchronized (this) {
            // Only the bit 0x1 is used. e returns true for any nonzero value.
            dirtyFlags = 0x1L;
        }
        g();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void c() {
        // The flags are swapped out under the lock. With no bound expressions, nothing else
        // happens.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
