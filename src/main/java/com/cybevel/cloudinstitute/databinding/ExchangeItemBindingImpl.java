/*
 * Connects the exchange layout to ActivityBalanceExNewBinding. mapBindings walks the inflated tree
 * into a 33-slot array using only the id map, because this layout has no includes. The private
 * constructor casts every slot into the base constructor's arguments. invalidateAll() sets one
 * dirty bit and requests a rebind, hasPendingBindings() reports that bit, and executeBindings()
 * clears it under the object's lock. The root view is a RelativeLayout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class ExchangeItemBindingImpl extends ActivityBalanceExNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the 32 ids take slots 1 to 32, one each. For example,
        // R.id.iv_itemEx maps to 3, so bindings[3] is cast to RoundedImageView and passed as the
        // eighth argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.rl_itemEx, 2);
        sViewsWithIds.put(R.id.iv_itemEx, 3);
        sViewsWithIds.put(R.id.tv_item_desc, 4);
        sViewsWithIds.put(R.id.tv_item_deblocking_desc, 5);
        sViewsWithIds.put(R.id.tv_item_exPoints_desc, 6);
        sViewsWithIds.put(R.id.tv_item_exPoints, 7);
        sViewsWithIds.put(R.id.tv_item_exCreamPoints_desc, 8);
        sViewsWithIds.put(R.id.tv_item_exCreamPoints, 9);
        sViewsWithIds.put(R.id.item_bg_line, 10);
        sViewsWithIds.put(R.id.tv_item_price, 11);
        sViewsWithIds.put(R.id.tv_item_price_desc, 12);
        sViewsWithIds.put(R.id.tv_item_share, 13);
        sViewsWithIds.put(R.id.tv_item_discount, 14);
        sViewsWithIds.put(R.id.btn_item_buy, 15);
        sViewsWithIds.put(R.id.rl_allEx, 16);
        sViewsWithIds.put(R.id.iv_allEx, 17);
        sViewsWithIds.put(R.id.tv_all_desc, 18);
        sViewsWithIds.put(R.id.tv_all_deblocking, 19);
        sViewsWithIds.put(R.id.tv_all_exPoints_desc, 20);
        sViewsWithIds.put(R.id.tv_all_exPoints, 21);
        sViewsWithIds.put(R.id.tv_all_exCreamPoints_desc, 22);
        sViewsWithIds.put(R.id.tv_all_exCreamPoints, 23);
        sViewsWithIds.put(R.id.all_bg_line, 24);
        sViewsWithIds.put(R.id.tv_all_price, 25);
        sViewsWithIds.put(R.id.tv_all_share, 26);
        sViewsWithIds.put(R.id.tv_all_info, 27);
        sViewsWithIds.put(R.id.btn_all_more, 28);
        sViewsWithIds.put(R.id.ll_center_add, 29);
        sViewsWithIds.put(R.id.tv_empty, 30);
        sViewsWithIds.put(R.id.iv_empty, 31);
        sViewsWithIds.put(R.id.error_layout, 32);
    }
    /**
     * Non-zero from the start, so the binding stays pending until executeBindings() first runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ExchangeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size must exceed the highest slot in the id map, 32, so that error_layout has
        // a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ExchangeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. all_bg_line
        // at slot 24 comes first and is cast to a plain View, as is item_bg_line at slot 10. Each
        // slot from 1 to 32 is passed exactly once.
        super(bindingComponent, root, 0
            , (View) bindings[24]
            , (Button) bindings[28]
            , (Button) bindings[15]
            , (JeaEmptyLayout) bindings[32]
            , (View) bindings[10]
            , (RoundedImageView) bindings[17]
            , (ImageView) bindings[31]
            , (RoundedImageView) bindings[3]
            , (RelativeLayout) bindings[29]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[27]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[30]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        // The root comes from slot 0 as a RelativeLayout; its tag is cleared before
        // setRootTag(root) records this binding on the root view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; requestRebind() then schedules the pass
                // that clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every variableId is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swapping the flags to 0 under the lock is the whole pass, because none of the 32 views
        // takes a bound value.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
