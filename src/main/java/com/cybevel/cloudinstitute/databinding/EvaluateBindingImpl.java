/*
 * Binds the evaluation layout, which includes a nested item layout: mapBindings fills nineteen
 * slots, with the outer relative layout in slot 0, a linear layout in slot 1, the included item
 * binding in slot 2 and the views with ids in slots 3 to 18. Invalidation, pending-bind checks and
 * rebinds are all passed on to the nested item binding; no variables of its own are bound.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView1;

public class EvaluateBindingImpl extends AbstractEvaluateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Declares that the view in slot 1 includes item_evaluate_layout and that its binding goes
        // in slot 2, so mapBindings creates that binding while walking the tree.
        sIncludes.setIncludes(1, new String[] {"item_evaluate_layout"}, new int[] {2}, new int[] {R.layout.item_evaluate_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_center_add, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.iv_empty, 5);
        sViewsWithIds.put(R.id.ll_tiem_evaluate, 6);
        sViewsWithIds.put(R.id.ll_total_evalute, 7);
        sViewsWithIds.put(R.id.ll_part_evalute, 8);
        sViewsWithIds.put(R.id.answer_count, 9);
        sViewsWithIds.put(R.id.ll_tab11_lsv, 10);
        sViewsWithIds.put(R.id.linear_edit, 11);
        sViewsWithIds.put(R.id.et_reply, 12);
        sViewsWithIds.put(R.id.btn_submit, 13);
        sViewsWithIds.put(R.id.error_layout, 14);
        sViewsWithIds.put(R.id.line, 15);
        sViewsWithIds.put(R.id.send_comment_layout, 16);
        sViewsWithIds.put(R.id.edit_comment, 17);
        sViewsWithIds.put(R.id.btn_send, 18);
    }
    // pending binding flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout layoutRoot;

    public EvaluateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private EvaluateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, where the other bindings here pass 0, then casts each
        // slot in the parent's parameter order, for example slot 9 to tvAnswerCount and slot 18 to
        // tvSend.
        super(bindingComponent, root, 1
            , (TextView) bindings[9]
            , (TextView) bindings[18]
            , (ImageButton) bindings[13]
            , (EditText) bindings[17]
            , (JeaEmptyLayout) bindings[14]
            , (EditText) bindings[12]
            , (ImageView) bindings[5]
            , (View) bindings[15]
            , (LinearLayout) bindings[11]
            , (RelativeLayout) bindings[3]
            , (LinearLayout) bindings[8]
            , (PullToRefreshListView1) bindings[10]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[16]
            , (ItemEvaluateBinding) bindings[2]
            , (TextView) bindings[4]
        );
        // Slot 1 is the linear layout that holds the include; the root relative layout is slot 0.
        this.layoutRoot = (LinearLayout) bindings[1];
        this.layoutRoot.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 where the other bindings use 0x1; any nonzero value keeps
                // hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the nested binding too means a full rebind also refreshes the included
        // item.
        itemEvaluateLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, so anyone waiting on this
        // binding also waits for the item layout.
        if (itemEvaluateLayout.hasPendingBindings()) {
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
        // Rebinds the nested item binding as part of this one, after this binding's flags are
        // cleared.
        executeBindingsOn(this.itemEvaluateLayout);
    }

}
