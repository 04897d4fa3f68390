/*
 * Connects the exam evaluation layout, with its two nested layouts, to ExamEvaluateBinding.
 * mapBindings fills a 15-slot array and uses the include table to put the included bindings into
 * their slots. The private constructor then casts the slots into the base fields. invalidateAll(),
 * hasPendingBindings() and executeBindings() each handle this binding's mDirtyFlags first and then
 * itemEvaluate and cardOrderSecond, so the three are refreshed and reported as one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ExamEvaluateBindingImpl extends ExamEvaluateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // item_evaluate_layout sits inside slot 1 and is stored at slot 3;
        // layout_card_order_second_new sits inside slot 2 and is stored at slot 4. Slot 1 becomes
        // llPreding and slot 2 becomes relativeContainer.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[]{"item_evaluate_layout"}, new int[]{3}, new int[]{R.layout.item_evaluate_layout});
        sIncludes.setIncludes(2, new String[]{"layout_card_order_second_new"}, new int[]{4}, new int[]{R.layout.layout_card_order_second_new});
        // The ids take slots 5 to 14. For example, R.id.tv_exam_yuer maps to 7 and becomes
        // examBalance, and R.id.ll_total_evalute maps to 11 and becomes evaluateContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_exam_name, 5);
        sViewsWithIds.put(R.id.tv_exam_pay, 6);
        sViewsWithIds.put(R.id.tv_exam_yuer, 7);
        sViewsWithIds.put(R.id.btn_seek_buy, 8);
        sViewsWithIds.put(R.id.btn_seek_recharge, 9);
        sViewsWithIds.put(R.id.ll_all_evalute, 10);
        sViewsWithIds.put(R.id.ll_total_evalute, 11);
        sViewsWithIds.put(R.id.answer_count, 12);
        sViewsWithIds.put(R.id.ll_more_evalute, 13);
        sViewsWithIds.put(R.id.error_layout, 14);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ExamEvaluateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ExamEvaluateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 2, which matches the two included bindings. The casts follow the base
        // parameter order, not slot order.
        super(bindingComponent, root, 2
            , (TextView) bindings[12]
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (ItemGroupBuyBinding) bindings[4]
            , (JeaEmptyLayout) bindings[14]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[11]
            , (RelativeLayout) bindings[2]
            , (ItemEvaluateBinding) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        // After mapping, the tags of both include containers and of the root are reset to null.
        this.llPreding.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relativeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is bit 2, so bits 0 and 1 stay clear; any non-zero value reads as pending.
                mDirtyFlags = 0x4L;
        }
        // The included bindings keep their own flags, so each is invalidated separately before
        // requestRebind() schedules the shared pass.
        itemEvaluate.invalidateAll();
        cardOrderSecond.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either include makes the whole binding report true, even when this
        // binding's own flag is clear.
        if (itemEvaluate.hasPendingBindings()) {
            return true;
        }
        if (cardOrderSecond.hasPendingBindings()) {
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
        // This layout's own views get no values, so the pass clears the flag and runs the passes
        // of the two included bindings.
        executeBindingsOn(itemEvaluate);
        executeBindingsOn(cardOrderSecond);
    }
}
