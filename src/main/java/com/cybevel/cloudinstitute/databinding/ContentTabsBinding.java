/*
 * Binds the content tabs layout. mapBindings fills a five-slot array with the root in slot 0 and
 * four tagged IDs in slots 1 to 4, and the constructor casts each slot to the type
 * ContentTabsBaseBinding expects. The binding accepts no variables and watches no observable
 * fields, so its dirty flag only records that a rebind was requested, and executeBindings clears
 * it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ContentTabsBinding extends ContentTabsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // For example, R.id.empty_layout sits in slot 4, which the constructor casts to
        // JeaEmptyLayout and passes first as emptyLayout. Arguments follow the base constructor's
        // order, not slot order.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fragment_tabmain_indicator, 1);
        viewsWithIds.put(R.id.viewBottom, 2);
        viewsWithIds.put(R.id.vp_content_center, 3);
        viewsWithIds.put(R.id.empty_layout, 4);
    }

    /**
     * -1 sets every bit, so the binding reads as pending before invalidateAll first runs.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ContentTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ContentTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (JeaEmptyLayout) bindings[4]
                , (FixedIndicatorView) bindings[1]
                , (View) bindings[2]
                , (ViewPager) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared before setRootTag stores this binding on the root, and then
        // invalidateAll queues the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any flag bit is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable ID is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. Afterwards hasPendingBindings returns false
        // until the next invalidateAll.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
