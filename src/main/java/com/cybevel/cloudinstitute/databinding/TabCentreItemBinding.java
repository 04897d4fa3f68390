/*
 * Concrete binding for the user-centre entry rows: it resolves the root plus thirteen views by id
 * into fields and binds no data. The static sViewsWithIds table maps each resource id to a slot.
 * mapBindings fills an array of that size from the inflated tree, and the private constructor
 * casts each slot into its field. With no variables, the rebind cycle only moves the dirty flag
 * between 0x1 and 0.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding of view_tabcentre_itemview: the entry rows of the user centre.
 */
public class TabCentreItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because mapBindings keeps slot 0 for the root view. Each number
        // must match the bindings index the constructor reads; for example, R.id.rl_setting is 10
        // and feeds rlSetting from bindings[10].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relCash, 1);
        sViewsWithIds.put(R.id.relDiscount, 2);
        sViewsWithIds.put(R.id.relGold, 3);
        sViewsWithIds.put(R.id.relIntegral, 4);
        sViewsWithIds.put(R.id.rl_attention_prize, 5);
        sViewsWithIds.put(R.id.rl_contact_us, 6);
        sViewsWithIds.put(R.id.rl_feedback, 7);
        sViewsWithIds.put(R.id.rl_purchase_history, 8);
        sViewsWithIds.put(R.id.rl_scan_QR_code, 9);
        sViewsWithIds.put(R.id.rl_setting, 10);
        sViewsWithIds.put(R.id.rl_share_prize, 11);
        sViewsWithIds.put(R.id.rl_update, 12);
        sViewsWithIds.put(R.id.version_text, 13);
    }

    @NonNull
    public final RelativeLayout relCash;
    @NonNull
    public final RelativeLayout relDiscount;
    @NonNull
    public final RelativeLayout relGold;
    @NonNull
    public final RelativeLayout relIntegral;
    @NonNull
    public final RelativeLayout rlAttentionPrize;
    @NonNull
    public final RelativeLayout rlContactUs;
    @NonNull
    public final RelativeLayout rlFeedback;
    @NonNull
    public final RelativeLayout rlPurchaseHistory;
    @NonNull
    public final RelativeLayout rlScanQRCode;
    @NonNull
    public final RelativeLayout rlSetting;
    @NonNull
    public final RelativeLayout rlSharePrize;
    @NonNull
    public final RelativeLayout rlUpdate;
    @NonNull
    public final TextView versionText;

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public TabCentreItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: the root at index 0 plus the thirteen ids. Adding an id means
        // raising this number too, or its index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private TabCentreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view's real class in the layout; a mismatch throws
        // ClassCastException while the binding is being built.
        this.relCash = (RelativeLayout) bindings[1];
        this.relDiscount = (RelativeLayout) bindings[2];
        this.relGold = (RelativeLayout) bindings[3];
        this.relIntegral = (RelativeLayout) bindings[4];
        this.rlAttentionPrize = (RelativeLayout) bindings[5];
        this.rlContactUs = (RelativeLayout) bindings[6];
        this.rlFeedback = (RelativeLayout) bindings[7];
        this.rlPurchaseHistory = (RelativeLayout) bindings[8];
        this.rlScanQRCode = (RelativeLayout) bindings[9];
        this.rlSetting = (RelativeLayout) bindings[10];
        this.rlSharePrize = (RelativeLayout) bindings[11];
        this.rlUpdate = (RelativeLayout) bindings[12];
        this.versionText = (TextView) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared first; setRootTag then records this binding on the root view
        // so the binding can later be found from it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings is true until the
        // first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is ever used, since the layout has no variables whose changes need
            // telling apart.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply; clearing the flag is what ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
