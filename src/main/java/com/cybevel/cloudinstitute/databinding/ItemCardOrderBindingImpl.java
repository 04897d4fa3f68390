/*
 * Builds the order card binding from a three-slot array: the root LinearLayout is slot 0, and the
 * two included layouts it hosts directly are slots 1 and 2. Invalidating, checking and executing
 * all fan out to both included bindings in a fixed order. The local dirty flags are handled first,
 * under this object's lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class ItemCardOrderBindingImpl extends ItemCardOrderBinding  {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots in total. Include position 0 means the root view itself hosts both includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_card_order_second_new", "item_balance_order_2"},
            new int[] {1, 2},
            new int[] {R.layout.layout_card_order_second_new, R.layout.item_balance_order_2});
        // No view is looked up by id: slot 0 comes from the root's tag and slots 1 and 2 from the
        // includes.
        sViewsWithIds = null;
    }
    private long dirtyFlags = -1L;

    public ItemCardOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCardOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the observable local field count. Slot 1 is cast to ItemGroupBuyBinding, so the
        // first included layout's binding must have that type.
        super(bindingComponent, root, 2
            , (ItemGroupBuyBinding) bindings[1]
            , (ItemBalanceOrder2Binding) bindings[2]
            , (LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks this binding dirty before both children are invalidated and a rebind is
                // requested.
                dirtyFlags = 0x4L;
        }
        cardOrder.invalidateAll();
        balanceOrder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, checked cardOrder first, then balanceOrder.
        if (cardOrder.hasPendingBindings()) {
            return true;
        }
        if (balanceOrder.hasPendingBindings()) {
            return true;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Children run in the order cardOrder then balanceOrder, after the local flags were
        // cleared.
        executeBindingsOn(cardOrder);
        executeBindingsOn(balanceOrder);
    }
}
