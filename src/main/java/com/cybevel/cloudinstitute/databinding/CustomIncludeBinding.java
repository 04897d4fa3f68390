/*
 * Binds a layout with a LinearLayout root, five TextViews and an InnerListView, filling the base
 * class fields from a seven-slot array built by mapBindings. The public constructor builds the
 * array from viewsWithIds and the private one casts the slots. With no variables or observed
 * fields, the remaining methods only set, report and clear the single invalidate-all flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class CustomIncludeBinding extends CustomIncludeBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Ids take slots 1 to 6 and the root takes slot 0, which is why mapBindings is asked for 7
     * slots.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_share_title, 1);
        viewsWithIds.put(R.id.tv_share_count, 2);
        viewsWithIds.put(R.id.tv_add, 3);
        viewsWithIds.put(R.id.tv_hint, 4);
        viewsWithIds.put(R.id.lv_custom_include, 5);
        viewsWithIds.put(R.id.tv_for_all, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits set at first; the constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public CustomIncludeBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private CustomIncludeBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base parameter order: lv_custom_include from slot 5 comes
        // first as the InnerListView, and tv_share_title from slot 1 comes last as the title text.
        super(bindingComponent, root, 0
            , (com.cybevel.cloudinstitute.view.InnerListView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the invalidate-all bit since there are no local field bits.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock is what turns hasPendingBindings false; there are
            // no expressions to apply.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
