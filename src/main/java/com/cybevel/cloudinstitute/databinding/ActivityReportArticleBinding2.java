/*
 * Maps an inflated layout's text box, label, picture RecyclerView and commit button into
 * ReportArticleBaseBinding's fields. Construction runs mapBindings over five slots, casts them
 * into the base, tags the root with this binding and schedules a first pass. Nothing is
 * data-bound, so executeBindings only clears the dirty flags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ActivityReportArticleBinding2 extends ReportArticleBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll lowers the value to 1L.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editReport, 1);
        sViewsWithIds.put(R.id.tvStandard, 2);
        sViewsWithIds.put(R.id.recyclerPic, 3);
        sViewsWithIds.put(R.id.btnCommit, 4);
    }

    public ActivityReportArticleBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots: the root at 0 and the four id-mapped views at 1 to 4.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ActivityReportArticleBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the base constructor's order, with the button first, which is not the
        // slot order; the 0 means no field is observed.
        super(bindingComponent, view, 0, (Button) bindings[4], (EditText) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // With no field slots, bit 0 is the full-rebind bit.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags count, since the layout includes no child bindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so any id is refused with false.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
