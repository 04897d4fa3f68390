/*
 * Binds the timeline layout with a RelativeLayout root and six views found by id, with no
 * variables and no includes. mapBindings fills seven slots, and the constructor casts slots 1 to 6
 * onto the base fields. A single dirty flag, guarded by the instance lock, links invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.view.indicator.NewFixedIndicatorView;
import com.cybevel.cloudinstitute.R;

public class TimelineBinding extends TimelineBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the id order here, from 1 for rl_tab through 6 for fb_timeline, with the
        // root in slot 0.
        sViewsWithIds.put(R.id.rl_tab, 1);
        sViewsWithIds.put(R.id.tab_timeline, 2);
        sViewsWithIds.put(R.id.imgRank, 3);
        sViewsWithIds.put(R.id.vp_timeline, 4);
        sViewsWithIds.put(R.id.tvTenSecondIndicate, 5);
        sViewsWithIds.put(R.id.fb_timeline, 6);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1;
    public TimelineBinding(@Nullable DataBindingComponent bCompose,
                           @NonNull View root) {
        this(bCompose, root, mapBindings(bCompose, root, 7, sIncludes, sViewsWithIds));
    }

    private TimelineBinding(DataBindingComponent bindingComp, View root,
                            Object[] bindings) {
        // Slots are taken in the base's parameter order: 6 becomes the ImageButton, 3 the rank
        // image, 1 the tab layout, 2 the indicator, 5 the text and 4 the ViewPager.
        super(bindingComp, root, 0,
                (ImageButton) bindings[6],
                (ImageView) bindings[3],
                (RelativeLayout) bindings[1],
                (NewFixedIndicatorView) bindings[2],
                (TextView) bindings[5],
                (ViewPager) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the mapBindings marker from the root before setRootTag tags it with this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * invalidateAll方法分析：
     * 将脏标记全部置位并请求重新绑定
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets a nonzero flag and then schedules a pass; for example, after construction the
            // flag is 1, hasPendingBindings returns true, and executeBindings drops the flag to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * hasPendingBindings方法分析：
     * 脏标记不为0时返回true
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * executeBindings
     * 读取并清空脏标记
     */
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
        synchronized(this) {
            // Clearing under the lock pairs with the write in invalidateAll, so a concurrent
            // invalidation is either handled here or left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
