/*
 * Fills ActivitySendGoodsBinding's fields from an inflated layout and keeps the binding of its one
 * included layout in step. mapBindings fills fifteen slots, with slot 1 holding the child binding.
 * The private constructor casts every slot into the base, clears the root's tag and calls
 * invalidateAll. Each pass clears mDirtyFlags and then runs the child held as goodsLayout, since
 * no variables or observable fields are bound here.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ActivitySendGoodsBinding3 extends ActivitySendGoodsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // The root in slot 0 hosts an item_data_list layout whose binding goes into slot 1, so
        // bindings[1] is a child binding and not a View.
        sIncludes.setIncludes(0, new String[]{"item_data_list"}, new int[]{1}, new int[]{R.layout.item_data_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgAddress, 2);
        sViewsWithIds.put(R.id.tvPhone, 3);
        sViewsWithIds.put(R.id.tvReceiver, 4);
        sViewsWithIds.put(R.id.tvReceiveAddress, 5);
        sViewsWithIds.put(R.id.relCompany, 6);
        sViewsWithIds.put(R.id.tvLogistics, 7);
        sViewsWithIds.put(R.id.viewIndicate, 8);
        sViewsWithIds.put(R.id.tvLogisticsName, 9);
        sViewsWithIds.put(R.id.imgEnter, 10);
        sViewsWithIds.put(R.id.tvChoose, 11);
        sViewsWithIds.put(R.id.tvOrderNum, 12);
        sViewsWithIds.put(R.id.viewIndicate2, 13);
        sViewsWithIds.put(R.id.editDelivery, 14);
    }

    public ActivitySendGoodsBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private ActivitySendGoodsBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 reserves one field slot. The casts follow the base's parameter order, starting
        // with the EditText in slot 14 and ending with the two plain Views in slots 8 and 13.
        super(bindingComponent, view, 1, (EditText) bindings[14], (ImageView) bindings[2], (ImageView) bindings[10], (ItemDataListBinding) bindings[1], (RelativeLayout) bindings[6], (TextView) bindings[11], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (View) bindings[8], (View) bindings[13]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 2L is bit 1, just above the single field slot, and marks a full rebind.
            this.mDirtyFlags = 2L;
        }
        // The included layout's binding, held as goodsLayout, is invalidated too, so a full
        // refresh reaches it.
        this.goodsLayout.invalidateAll();
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; pending child work makes this binding pending.
        if (this.goodsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs after the flags are cleared, so an invalidate during the child's pass is kept for
        // the next one.
        executeBindingsOn(this.goodsLayout);
    }
}
