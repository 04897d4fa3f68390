/*
 * Connects the order confirmation layout to ConfirmOrderBinding. mapBindings walks the inflated
 * tree into a 15-slot array keyed by the id map, and the private constructor casts the slots into
 * the base fields. The constructor ends with invalidateAll(), which schedules a first pass. There
 * are no variables or observed fields, so the only shared state is mDirtyFlags, which is guarded
 * by the object's lock and cleared by executeBindings().
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ConfirmOrderBindingImpl extends ConfirmOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the ids take slots 1 to 14. For example, R.id.tv_note maps to 8,
        // so bindings[8] is cast to EditText for note, and R.id.btn_comfirm maps to 13 and becomes
        // btnConfirm.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.iv_merchandise_pic, 2);
        sViewsWithIds.put(R.id.tv_goods_title, 3);
        sViewsWithIds.put(R.id.tv_sale_price, 4);
        sViewsWithIds.put(R.id.tv_orig_price, 5);
        sViewsWithIds.put(R.id.tv_address, 6);
        sViewsWithIds.put(R.id.tv_freight, 7);
        sViewsWithIds.put(R.id.tv_note, 8);
        sViewsWithIds.put(R.id.rl_huaweiPay, 9);
        sViewsWithIds.put(R.id.ch_huaweiPay, 10);
        sViewsWithIds.put(R.id.bottom_layout, 11);
        sViewsWithIds.put(R.id.tv_total_price, 12);
        sViewsWithIds.put(R.id.btn_comfirm, 13);
        sViewsWithIds.put(R.id.error_layout, 14);
    }
    /**
     * Non-zero from the start, so the binding reports pending bindings until its first pass clears
     * the flag.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ConfirmOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ConfirmOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order: bottomLayout, for example,
        // comes from slot 11. A slot number changed in the id map must also be changed here.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[11]
            , (Button) bindings[13]
            , (CheckBox) bindings[10]
            , (JeaEmptyLayout) bindings[14]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[9]
            , (ScrollView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (EditText) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            );
        // The root comes from slot 0 and its tag is cleared before setRootTag(root) records this
        // binding on the root view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A single dirty bit, set before requestRebind() so that the scheduled pass is not skipped.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in invalidateAll() and executeBindings(). Without it, a change to the flags could
        // be missed.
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
        // Swapping the flags to 0 under the lock is the whole pass, because this layout binds no
        // expressions.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
