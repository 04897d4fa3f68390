/*
 * Binds the video balance layout, exposing its buttons, an image, three texts, an empty-state
 * layout and a nested included binding. mapBindings fills a nine-slot array, using the include
 * table for slot 1 and the id table for slots 2 to 8, and the private constructor casts and stores
 * each slot. The dirty flag, guarded by this object's lock, and the nested binding are kept in
 * step: invalidateAll marks both, hasPendingBindings checks both, and executeBindings clears the
 * flag and runs the nested binding's work. No variables or observable fields are bound.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Binding of activity_video_balance.
 */
public class ActivityVideoBalanceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 for the root, 1 for the included layout, and 2 to 8 for the views with
        // ids. The include entry says the root holds layout_card_order_second_new, with its
        // binding stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"layout_card_order_second_new"},
            new int[] {1},
            new int[] {R.layout.layout_card_order_second_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_seek_buy, 2);
        sViewsWithIds.put(R.id.btn_seek_recharge, 3);
        sViewsWithIds.put(R.id.empty_layout, 4);
        // For example, iv_cover lands in slot 5 and becomes ivCover.
        sViewsWithIds.put(R.id.iv_cover, 5);
        sViewsWithIds.put(R.id.tv_balance, 6);
        sViewsWithIds.put(R.id.tv_price, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
    }

    @NonNull
    public final Button btnSeekBuy;
    @NonNull
    public final Button btnSeekRecharge;
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ItemGroupBuyBinding layoutGroupBuying;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 makes hasPendingBindings true from creation. invalidateAll then sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityVideoBalanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityVideoBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, matching the 0x2 flag used below.
        super(bindingComponent, root, 1);
        this.btnSeekBuy = (Button) bindings[2];
        this.btnSeekRecharge = (Button) bindings[3];
        this.emptyLayout = (JeaEmptyLayout) bindings[4];
        this.ivCover = (ImageView) bindings[5];
        this.layoutGroupBuying = (ItemGroupBuyBinding) bindings[1];
        // Registers this binding as the included binding's container, so the nested binding's
        // rebinds are coordinated with this one.
        setContainedBinding(this.layoutGroupBuying);
        this.tvBalance = (TextView) bindings[6];
        this.tvPrice = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run after layoutGroupBuying is assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 sits above the single local field's bit 0x1. That bit is never set, since
            // onFieldChange returns false.
            mDirtyFlags = 0x2L;
        }
        // Marks the nested binding too, so both rebind in the next pass.
        layoutGroupBuying.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Read outside the lock. A clean parent still reports pending work if the nested binding
        // has any.
        if (layoutGroupBuying.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables, so every id is rejected.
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
        // Runs the nested binding's pending work. The parent has nothing else to update.
        executeBindingsOn(layoutGroupBuying);
    }
}
