package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selrovan.view.indicator.ScrollIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.MyGridView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptySmallLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the home layout. Each view slot here must line up with the index given for its id in
 * sViewsWithIds.
 */
public class HomeFragmentBinding extends HomeBannerBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is the view's slot in the bindings array, and the constructor casts by that
        // slot. Renumbering one entry without changing the matching cast gives a
        // ClassCastException or the wrong view.
        sViewsWithIds.put(R.id.ll_seek_button, 1);
        sViewsWithIds.put(R.id.tv_seek_button, 2);
        sViewsWithIds.put(R.id.tv_seek_introduce, 3);
        sViewsWithIds.put(R.id.gridQuickEntry, 4);
        sViewsWithIds.put(R.id.tv_bannerGuideContent, 5);
        sViewsWithIds.put(R.id.ll_bannerGuideContent, 6);
        sViewsWithIds.put(R.id.bannerGuideContent, 7);
        sViewsWithIds.put(R.id.ll_welfare, 8);
        sViewsWithIds.put(R.id.tv_welfare, 9);
        sViewsWithIds.put(R.id.iv_welfare, 10);
        sViewsWithIds.put(R.id.tv_notice_indicator, 11);
        sViewsWithIds.put(R.id.main_notice_indicator, 12);
        sViewsWithIds.put(R.id.headerError, 13);
    }

    /**
     * Starts at -1, so every bit is set and hasPendingBindings() reports dirty before invalidateAll() has run.
     */
    private long mDirtyFlags = -1L;

    public HomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots are 13 ids plus slot 0, which holds the root. A new id needs this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 is bannerGuideContent and is cast to BGABanner. Slot 0, the root, becomes the
        // LinearLayout at the position of topLeftLayout.
        super(bindingComponent, root, 0, (BGABanner) bindings[7], (MyGridView) bindings[4], (JeaEmptySmallLayout) bindings[13], (RoundedImageView) bindings[10], (LinearLayout) bindings[0], (LinearLayout) bindings[6], (LinearLayout) bindings[1], (LinearLayout) bindings[8], (ScrollIndicatorView) bindings[12], (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[9]);
        this.topLeftLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and cleared by executeBindings() under the same lock, so setting them here cannot
        // interleave with that.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero flag means pending work. This layout has no bound variables, so only the
        // single bit set by invalidateAll() ever matters.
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
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and clears it in one locked step, so an invalidateAll() call that lands after
            // this is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
