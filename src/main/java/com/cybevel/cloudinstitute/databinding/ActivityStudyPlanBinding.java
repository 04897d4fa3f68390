/*
 * Binds a layout with a LinearLayout root and declares its 13 id-mapped views as its own public
 * fields, with no variables. The constructor lets mapBindings fill a 14-slot array, casts each of
 * slots 1 to 13 into the matching field and keeps slot 0 as the root. A one-bit dirty flag, set by
 * invalidateAll and cleared by executeBindings, is the only state, and no view is ever written.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Binding of activity_study_plan.
 */
public class ActivityStudyPlanBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the casts in the constructor: R.id.error_layout is 3, and
        // bindings[3] is cast to JeaEmptyLayout, so a view of another type with that id would make
        // the cast fail during construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_gold_buy, 1);
        sViewsWithIds.put(R.id.bt_silver_buy, 2);
        sViewsWithIds.put(R.id.error_layout, 3);
        sViewsWithIds.put(R.id.gold_layout, 4);
        sViewsWithIds.put(R.id.silver_layout, 5);
        sViewsWithIds.put(R.id.tv_gold_detail, 6);
        sViewsWithIds.put(R.id.tv_gold_expiry, 7);
        sViewsWithIds.put(R.id.tv_gold_info, 8);
        sViewsWithIds.put(R.id.tv_gold_title, 9);
        sViewsWithIds.put(R.id.tv_silver_detail, 10);
        sViewsWithIds.put(R.id.tv_silver_expiry, 11);
        sViewsWithIds.put(R.id.tv_silver_info, 12);
        sViewsWithIds.put(R.id.tv_silver_title, 13);
    }

    /**
     * Fields are final and set once in the constructor; each holds the view that mapBindings found
     * for its id, or null if that id was absent from the inflated layout.
     */
    @NonNull
    public final TextView btGoldBuy;
    @NonNull
    public final TextView btSilverBuy;
    @NonNull
    public final JeaEmptyLayout errorLayout;
    @NonNull
    public final LinearLayout goldLayout;
    @NonNull
    public final LinearLayout silverLayout;
    @NonNull
    public final TextView tvGoldDetail;
    @NonNull
    public final TextView tvGoldExpiry;
    @NonNull
    public final TextView tvGoldInfo;
    @NonNull
    public final TextView tvGoldTitle;
    @NonNull
    public final TextView tvSilverDetail;
    @NonNull
    public final TextView tvSilverExpiry;
    @NonNull
    public final TextView tvSilverInfo;
    @NonNull
    public final TextView tvSilverTitle;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityStudyPlanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus 13 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityStudyPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each field takes the slot its id was given in sViewsWithIds; for example, btGoldBuy
        // comes from slot 1 and tvSilverTitle from slot 13.
        this.btGoldBuy = (TextView) bindings[1];
        this.btSilverBuy = (TextView) bindings[2];
        this.errorLayout = (JeaEmptyLayout) bindings[3];
        this.goldLayout = (LinearLayout) bindings[4];
        this.silverLayout = (LinearLayout) bindings[5];
        this.tvGoldDetail = (TextView) bindings[6];
        this.tvGoldExpiry = (TextView) bindings[7];
        this.tvGoldInfo = (TextView) bindings[8];
        this.tvGoldTitle = (TextView) bindings[9];
        this.tvSilverDetail = (TextView) bindings[10];
        this.tvSilverExpiry = (TextView) bindings[11];
        this.tvSilverInfo = (TextView) bindings[12];
        this.tvSilverTitle = (TextView) bindings[13];
        // The root is assigned after the fields, but it sits in slot 0, where mapBindings put it
        // using the root's own tag rather than the id table.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind, which only clears the flag.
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so every id is refused with false.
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
    }
}
