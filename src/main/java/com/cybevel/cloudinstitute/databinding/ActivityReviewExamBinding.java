/*
 * Fills UserRelationBinding's empty-state views, add button, error layout and pull-to-refresh list
 * from an inflated layout whose root is a RelativeLayout. The public constructor collects eight
 * slots with mapBindings. The private one casts them in the base constructor's order, which also
 * sets the base's alias fields, then clears the root's tag, attaches this binding to the view and
 * schedules a pass. Each pass only clears mDirtyFlags, as no data is bound.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class ActivityReviewExamBinding extends UserRelationBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_center_add, 1);
        sViewsWithIds.put(R.id.tv_empty, 2);
        sViewsWithIds.put(R.id.iv_empty, 3);
        sViewsWithIds.put(R.id.tv_empty_tip, 4);
        sViewsWithIds.put(R.id.btn_add_ask, 5);
        sViewsWithIds.put(R.id.ll_tab11_lsv, 6);
        sViewsWithIds.put(R.id.error_layout, 7);
    }

    public ActivityReviewExamBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Eight slots: the root at 0 and seven id-mapped views at 1 to 7.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ActivityReviewExamBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order and parameter order differ; for example, the Button at slot 5 goes first and
        // the list at slot 6 goes fifth. The base copies some of these into alias fields, so a
        // wrong cast here also misroutes pullToRefresh, emptyView, tvTitle and tvInfo.
        super(bindingComponent, view, 0, (Button) bindings[5], (JeaLightEmptyLayout) bindings[7], (ImageView) bindings[3], (RelativeLayout) bindings[1], (PullToRefreshListView) bindings[6], (TextView) bindings[2], (TextView) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 1L is bit 0, the full-rebind bit when no field slots exist.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id returns false.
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
