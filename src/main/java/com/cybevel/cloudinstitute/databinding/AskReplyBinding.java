/*
 * Maps fourteen views of the ask/reply screen, root included, into AskReplyBindingBase fields.
 * Here the root itself is exposed publicly rather than kept in a private field. There are no
 * variables or included layouts. The binding logic therefore reduces to a dirty-flag word, set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings, each under the
 * binding's lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class AskReplyBinding extends AskReplyBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Thirteen ids fill slots 1 to 13, and with the root at 0 this needs the array size 14
        // passed to mapBindings; adding an id means raising that count as well.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_center_add, 1);
        viewsWithIds.put(R.id.tv_empty, 2);
        viewsWithIds.put(R.id.iv_empty, 3);
        viewsWithIds.put(R.id.tv_empty_tip, 4);
        viewsWithIds.put(R.id.btn_add_ask, 5);
        viewsWithIds.put(R.id.listView, 6);
        viewsWithIds.put(R.id.linear_edit, 7);
        viewsWithIds.put(R.id.et_reply, 8);
        viewsWithIds.put(R.id.btn_submit, 9);
        viewsWithIds.put(R.id.bottom_layout, 10);
        viewsWithIds.put(R.id.btn_message, 11);
        viewsWithIds.put(R.id.btn_pay, 12);
        viewsWithIds.put(R.id.empty_layout, 13);
    }

    //处理所有的View设置
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, since this binding holds no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and reset inside the lock, so an invalidation from another thread is
        // either consumed here or stays set for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = -1L;

    public AskReplyBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 here must equal one more than the highest slot in viewsWithIds, or mapBindings
        // would have no room for slot 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    private AskReplyBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its base parameter expects. For example, R.id.btn_submit
        // maps to slot 9, which is cast to ImageButton and becomes btnSubmit. Slot 0 goes in as
        // rootLayout, twelfth in the list.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[10]
                , (Button) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (ImageButton) bindings[9]
                , (JeaLightEmptyLayout) bindings[13]
                , (EditText) bindings[8]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[7]
                , (PullToRefreshListView) bindings[6]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[4]);

        // rootLayout here is the base class field that was just set from slot 0, so its tag can
        // only be cleared after the super call returns.
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        // Starting dirty means hasPendingBindings is true and a rebind is requested until the
        // first executeBindings runs.
        this.invalidateAll();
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

}
