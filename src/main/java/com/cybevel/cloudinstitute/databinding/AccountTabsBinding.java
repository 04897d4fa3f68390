/*
 * Binds the account tabs layout. mapBindings fills an array with the root in slot 0 and seven
 * tagged IDs in slots 1 to 7, and the constructor casts each slot to the type
 * AccountTabsBaseBinding expects. The binding accepts no variables and watches no observable
 * fields, so its dirty flag only records that a rebind was requested, and executeBindings clears
 * it. The constructor ends with invalidateAll so that a first binding pass is queued.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

public class AccountTabsBinding extends AccountTabsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot numbers index the array that mapBindings fills, and slot 0 is kept for the root, so
        // the IDs start at 1. For example, R.id.vp_account lands in slot 7, is cast to ViewPager
        // and becomes accountPager.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tab1_main_anchor, 1);
        viewsWithIds.put(R.id.login1_back, 2);
        viewsWithIds.put(R.id.ll_exame_project, 3);
        viewsWithIds.put(R.id.rg_order_rgroup, 4);
        viewsWithIds.put(R.id.rbt_all, 5);
        viewsWithIds.put(R.id.rbt_none, 6);
        viewsWithIds.put(R.id.vp_account, 7);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flag to 0x1.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout rootLayout2;

    public AccountTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root in slot 0 plus seven mapped IDs, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private AccountTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[2]
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[6]
                , (RadioGroup) bindings[4]
                , (RelativeLayout) bindings[1]
                , (ViewPager) bindings[7]
        );
        this.rootLayout2 = (LinearLayout) bindings[0];
        // If bindings[0] is the root view itself, order matters here, because clearing the tag
        // after setRootTag would erase the binding stored on the root.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the single flag bit under the lock and then asks the framework to schedule
        // executeBindings.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ID is accepted, and false tells the caller that nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the flags under the lock, so a request that arrives meanwhile sets a
        // fresh bit instead of being lost. No view is changed in this pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
