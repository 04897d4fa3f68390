/*
 * Concrete holder that fills the abstract OrderDetailBinding from a layout of twenty-seven views
 * with ids under a FrameLayout root. The static table maps each id to a slot from 1 to 27, and
 * mapBindings fills a twenty-eight-slot array. The private constructor casts the slots into the
 * base constructor's parameter order and keeps the root privately. No variables or observed fields
 * exist, so binding state is one dirty bit. invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, always under the holder's monitor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ExpressDetailBindingImpl extends OrderDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots follow the order of the ids in this table, not the order the base class wants. The
        // constructor below does the reordering.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_express_icon, 1);
        sViewsWithIds.put(R.id.tv_express_status_tips, 2);
        sViewsWithIds.put(R.id.tv_express_status, 3);
        sViewsWithIds.put(R.id.tv_express_name, 4);
        sViewsWithIds.put(R.id.tv_express_num, 5);
        sViewsWithIds.put(R.id.tv_express_num_copy, 6);
        sViewsWithIds.put(R.id.iv_address_location, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_phone, 9);
        sViewsWithIds.put(R.id.tv_address, 10);
        sViewsWithIds.put(R.id.rl_goods_detail, 11);
        sViewsWithIds.put(R.id.iv_goods_pic, 12);
        sViewsWithIds.put(R.id.tv_goods_name, 13);
        sViewsWithIds.put(R.id.rl_goods_price, 14);
        sViewsWithIds.put(R.id.tv_sale_price, 15);
        sViewsWithIds.put(R.id.tv_orig_price, 16);
        sViewsWithIds.put(R.id.iv_school_icon, 17);
        sViewsWithIds.put(R.id.tv_school_name, 18);
        sViewsWithIds.put(R.id.tv_remark, 19);
        sViewsWithIds.put(R.id.tv_info_order_id, 20);
        sViewsWithIds.put(R.id.tv_info_order_data, 21);
        sViewsWithIds.put(R.id.tv_info_order_pay_data, 22);
        sViewsWithIds.put(R.id.tv_info_delivery_time, 23);
        sViewsWithIds.put(R.id.tv_info_receipt_time, 24);
        sViewsWithIds.put(R.id.tv_confirm, 25);
        sViewsWithIds.put(R.id.tv_check_express, 26);
        sViewsWithIds.put(R.id.jel_loading, 27);
    }

    @NonNull
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1L;


    public ExpressDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 28 slots cover slot 0 for the root plus every slot up to the highest, 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ExpressDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: slot 7 is passed first and slot 1 second, because the base class takes its
        // ImageViews in its own order. Twenty TextViews follow, so swapping two of them still
        // compiles and shows up only as text in the wrong view.
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
                , (ImageView) bindings[1]
                , (ImageView) bindings[12]
                , (ImageView) bindings[17]
                , (JeaEmptyLayout) bindings[27]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[14]
                , (TextView) bindings[10]
                , (TextView) bindings[26]
                , (TextView) bindings[25]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[13]
                , (TextView) bindings[23]
                , (TextView) bindings[21]
                , (TextView) bindings[20]
                , (TextView) bindings[22]
                , (TextView) bindings[24]
                , (TextView) bindings[8]
                , (TextView) bindings[16]
                , (TextView) bindings[9]
                , (TextView) bindings[19]
                , (TextView) bindings[15]
                , (TextView) bindings[18]
        );
        // The root is a FrameLayout kept privately. Its tag is cleared before setRootTag runs on the root.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The bit is set under the lock and requestRebind is called afterwards, so a pass that
        // starts after this point sees the bit set.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock keeps a concurrent invalidateAll from being lost.
        // Its bit lands either before this swap and is consumed by it, or after it and stays
        // pending.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
