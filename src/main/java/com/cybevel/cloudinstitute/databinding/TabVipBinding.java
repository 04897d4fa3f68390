/*
 * Binds the VIP tab layout with a RelativeLayout root and ten views found by id, with no variables
 * and no includes. mapBindings fills eleven slots, and the private constructor casts slots 1 to 10
 * onto the base fields in the base's parameter order, keeping the root from slot 0 privately.
 * invalidateAll, hasPendingBindings and executeBindings share one dirty flag guarded by the
 * instance lock.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class TabVipBinding extends TabVipBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes, so only the id table below feeds mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 10 in order; slot 0 is the root, which gives the eleven slots
        // requested in the constructor.
        sViewsWithIds.put(R.id.rel_fragment_tab_vip, 1);
        sViewsWithIds.put(R.id.img_tab_vip_header, 2);
        sViewsWithIds.put(R.id.img_tab_vip_icon, 3);
        sViewsWithIds.put(R.id.tv_tab_vip_updatetime, 4);
        sViewsWithIds.put(R.id.tv_tab_vip_login, 5);
        sViewsWithIds.put(R.id.view_fragment_tab_vip, 6);
        sViewsWithIds.put(R.id.rl_all, 7);
        sViewsWithIds.put(R.id.fragment_tab_vip_indicator, 8);
        sViewsWithIds.put(R.id.fragment_vp_content_center, 9);
        sViewsWithIds.put(R.id.empty_tab_vip, 10);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1;
    public TabVipBinding(@Nullable DataBindingComponent bCompose,
                         @NonNull View root) {
        this(bCompose, root, mapBindings(bCompose, root, 11, sIncludes, sViewsWithIds));
    }

    private TabVipBinding(DataBindingComponent bindingComp, View root,
                          Object[] bindings) {
        // Casts follow the base parameter order, not slot order; for example, the empty layout
        // comes from slot 10, the indicator from 8 and the ViewPager from 9, and a slot holding
        // another type would throw ClassCastException.
        super(bindingComp, root, 0,
                (JeaEmptyLayout) bindings[10],
                (FixedIndicatorView) bindings[8],
                (ViewPager) bindings[9],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (RelativeLayout) bindings[1],
                (LinearLayout) bindings[7],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (View) bindings[6]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the mapBindings marker on the root, after which setRootTag tags the root with
        // this binding.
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
            // Marks the binding stale, so hasPendingBindings returns true until the next
            // executeBindings.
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
            // Only the own flag is checked, since this layout has no included bindings.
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
            // The read and the reset happen together under the lock, so an invalidateAll that
            // arrives after the reset keeps its nonzero value for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
