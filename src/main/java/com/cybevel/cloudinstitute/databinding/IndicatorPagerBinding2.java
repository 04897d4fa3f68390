package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;

/**
 * Indicator over a pager, with a LinearLayout root in slot 0.
 */
public class IndicatorPagerBinding2 extends BaseIndicatorPagerBinding2 {

    @Nullable
    private static final ViewDataBinding.b sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // fid_indicator must stay at 1 and vp_content at 2, because the constructor casts those
        // slots to FixedIndicatorView and ViewPager.
        sViewsWithIds.put(R.id.fid_indicator, 1);
        sViewsWithIds.put(R.id.vp_content, 2);
    }

    // views
    @NonNull
    private final LinearLayout linearRoot;
    /**
     * All bits are set at start, so e() is true until the first c().
     */
    private long mDirtyFlags = -1L;

    public IndicatorPagerBinding2(@Nullable android.databinding.f bindingComponent, @NonNull View root) {
        // 3 slots: the root plus two ids.
        this(bindingComponent, root, a(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IndicatorPagerBinding2(android.databinding.f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FixedIndicatorView) bindings[1], (ViewPager) bindings[2]);
        this.linearRoot = (LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        a(root);
        d();
    }

    @Override
    public void d() {
        // Guarded by the same lock that c() uses to clear the flags.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        g();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void c() {
        long dirtyFlags;
        synchronized (this) {
            // A snapshot and clear in one locked step, so a d() arriving later survives to the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
