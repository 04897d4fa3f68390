/*
 * Binds dialog_count_down: a LinearLayout root with an ImageView and three TextViews found by id
 * and exposed as public fields. DialogAchievementsBinding2 includes it. It has no variables, so
 * its dirty mask only records that a pass is due, and executeBindings just clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding of dialog_count_down.
 */
public class DialogCountDownBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are filled by id in this order: share image, then the hundreds, tens and
        // units digit views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgWeiBoShare, 1);
        sViewsWithIds.put(R.id.tv_hundred_digit, 2);
        sViewsWithIds.put(R.id.tv_tens_digit, 3);
        sViewsWithIds.put(R.id.tv_units_digit, 4);
    }

    @NonNull
    public final ImageView imgWeiBoShare;
    @NonNull
    public final TextView tvHundredDigit;
    @NonNull
    public final TextView tvTensDigit;
    @NonNull
    public final TextView tvUnitsDigit;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 marks everything dirty until invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public DialogCountDownBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogCountDownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is bound.
        super(bindingComponent, root, 0);
        this.imgWeiBoShare = (ImageView) bindings[1];
        this.tvHundredDigit = (TextView) bindings[2];
        this.tvTensDigit = (TextView) bindings[3];
        this.tvUnitsDigit = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero mask counts as pending; 0x1 is the single flag used.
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
        // This binding knows no variable id, hence false for all of them.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock used by invalidateAll and hasPendingBindings keeps the
        // three consistent across threads.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
