/*
 * Binds the balance screen layout to ActivityBalanceExBinding, which also owns two included
 * bindings, balanceBottom and groupBuyLayout. The public constructor has mapBindings fill a
 * 25-slot array from the include table and the id map, and the private constructor casts each slot
 * into the base fields. invalidateAll(), hasPendingBindings() and executeBindings() each deal with
 * this binding's own dirty flag first and then forward to both included bindings. The whole tree
 * is therefore marked, reported and refreshed together.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class BalanceBindingImpl extends ActivityBalanceExBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-five slots. The card include sits on the root at index 0, and blance_bottom1 sits
        // inside index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, new String[]{"layout_card_order_second_new"}, new int[]{3}, new int[]{R.layout.layout_card_order_second_new});
        sIncludes.setIncludes(1, new String[]{"blance_bottom1"}, new int[]{2}, new int[]{R.layout.blance_bottom1});
        // The ids start at slot 4 because slots 0 to 3 hold the root, the include container and
        // the two includes. For example, R.id.lsv_balance maps to 5, so the ListView is read from
        // bindings[5] and passed as the twelfth constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_best_exam_indicator2, 4);
        sViewsWithIds.put(R.id.lsv_balance, 5);
        sViewsWithIds.put(R.id.ll_discount, 6);
        sViewsWithIds.put(R.id.tv_discount1, 7);
        sViewsWithIds.put(R.id.tv_discount2, 8);
        sViewsWithIds.put(R.id.ll_balance, 9);
        sViewsWithIds.put(R.id.rl_learning, 10);
        sViewsWithIds.put(R.id.ch_balance, 11);
        sViewsWithIds.put(R.id.rl_frovate, 12);
        sViewsWithIds.put(R.id.tv_selling_price, 13);
        sViewsWithIds.put(R.id.iv_gold, 14);
        sViewsWithIds.put(R.id.tv_discounts_price, 15);
        sViewsWithIds.put(R.id.iv_discounts_gold, 16);
        sViewsWithIds.put(R.id.tv_original_price, 17);
        sViewsWithIds.put(R.id.ll_center_add, 18);
        sViewsWithIds.put(R.id.tv_empty, 19);
        sViewsWithIds.put(R.id.iv_empty, 20);
        sViewsWithIds.put(R.id.error_layout, 21);
        sViewsWithIds.put(R.id.rl_answer, 22);
        sViewsWithIds.put(R.id.tv_pay_action, 23);
        sViewsWithIds.put(R.id.tv_invite_count, 24);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces that value with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public BalanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private BalanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order, so a new view
        // needs both a slot here and a parameter at the matching position in the base.
        // localFieldCount is 2, which matches the two included bindings.
        super(bindingComponent, root, 2
            , (BalanceBottomBinding) bindings[2]
            , (ItemGroupBuyBinding) bindings[3]
            , (CheckBox) bindings[11]
            , (JeaEmptyLayout) bindings[21]
            , (ImageView) bindings[16]
            , (ImageView) bindings[20]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[18]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[1]
            , (ListView) bindings[5]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[15]
            , (TextView) bindings[19]
            , (TextView) bindings[17]
            , (TextView) bindings[13]
            , (RelativeLayout) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            );
        // After mapping, llBottom's tag is reset to null, and the root's tag is reset the same way
        // below.
        this.llBottom.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is bit 2, so bits 0 and 1 stay clear; any non-zero value makes
                // hasPendingBindings() return true.
                mDirtyFlags = 0x4L;
        }
        // The included bindings keep their own flags, so each is invalidated separately;
        // requestRebind() comes last so the scheduled pass finds all three marked dirty.
        balanceBottom.invalidateAll();
        groupBuyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flag is checked first. If it is clear, the result depends on the
        // included bindings, so a pending change in blance_bottom1 alone still returns true.
        if (balanceBottom.hasPendingBindings()) {
            return true;
        }
        if (groupBuyLayout.hasPendingBindings()) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no variables, this layout's own views get nothing; the pass only clears the flag
        // and then runs the two included bindings' passes.
        executeBindingsOn(balanceBottom);
        executeBindingsOn(groupBuyLayout);
    }
}
