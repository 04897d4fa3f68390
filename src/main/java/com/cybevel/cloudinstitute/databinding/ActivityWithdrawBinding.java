/*
 * Binds the withdraw screen. One pass of mapBindings over the inflated tree fills a nine-slot
 * array: slot 0 holds the root LinearLayout and slots 1 to 8 hold the views listed by id. The
 * constructor casts each of those eight views into a public final field that the screen uses
 * directly. The layout carries no variables, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty bit.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding of activity_withdraw.
 */
public class ActivityWithdrawBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor reads, from btn_commit at 1 up to tv_rate at 8.
        // Adding a view takes a new entry here, a larger count in mapBindings and a matching cast
        // and field.
        sViewsWithIds.put(R.id.btn_commit, 1);
        sViewsWithIds.put(R.id.et_withdraw_amount, 2);
        sViewsWithIds.put(R.id.layout_tips, 3);
        sViewsWithIds.put(R.id.tv_actual_amount, 4);
        sViewsWithIds.put(R.id.tv_balance, 5);
        sViewsWithIds.put(R.id.tv_error, 6);
        sViewsWithIds.put(R.id.tv_fee, 7);
        sViewsWithIds.put(R.id.tv_rate, 8);
    }

    @NonNull
    public final Button btnCommit;
    @NonNull
    public final EditText etWithdrawAmount;
    @NonNull
    public final LinearLayout layoutTips;
    @NonNull
    public final TextView tvActualAmount;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvFee;
    @NonNull
    public final TextView tvRate;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityWithdrawBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root plus eight views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityWithdrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the view with that id has another type in the
        // layout.
        this.btnCommit = (Button) bindings[1];
        this.etWithdrawAmount = (EditText) bindings[2];
        this.layoutTips = (LinearLayout) bindings[3];
        this.tvActualAmount = (TextView) bindings[4];
        this.tvBalance = (TextView) bindings[5];
        this.tvError = (TextView) bindings[6];
        this.tvFee = (TextView) bindings[7];
        this.tvRate = (TextView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is kept privately and has its layout tag cleared so that setRootTag can mark it
        // with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist for this layout, so every call reports the variable as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passed 0 as the local field count, so no observable is ever registered
        // and no change arrives here to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
