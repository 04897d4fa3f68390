/*
 * Binds a search layout with two included layouts into ActivitySearchUserBinding's fields and
 * keeps both child bindings in step with it. mapBindings fills ten slots, two of them child
 * bindings. The private constructor casts them, clears the tags of the root and searchLayout, and
 * calls invalidateAll. invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's own flags first and then topBar followed by searchBar. No variables or observable
 * fields are bound.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class ActivitySearchUserBinding3 extends ActivitySearchUserBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until invalidateAll lowers the value to 4L.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Row 0 is the root and row 1 is searchLayout; the child bindings take slots 2 and 3.
        sIncludes.setIncludes(0, new String[]{"include_search_rel_click"}, new int[]{2}, new int[]{R.layout.include_search_rel_click});
        sIncludes.setIncludes(1, new String[]{"include_search_edit"}, new int[]{3}, new int[]{R.layout.include_search_edit});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel_search_user_title, 4);
        sViewsWithIds.put(R.id.tv_search_cancel_top, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_search_cancel_middle, 7);
        sViewsWithIds.put(R.id.tv_search_nodata_indicate, 8);
        sViewsWithIds.put(R.id.pull_search_detail, 9);
    }

    public ActivitySearchUserBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Ten slots: 0 and 1 are tagged containers, 2 and 3 are child bindings, and 4 to 9 are the
        // id-mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ActivitySearchUserBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 reserves two field slots. The casts follow the base order: slot 4
        // (rel_search_user_title) goes in as normalLayout, slot 7 becomes searchButton, slot 5
        // cancelButton, slot 8 emptyView and slot 6 tvTitle.
        super(bindingComponent, view, 2, (IncludeSearchEditBinding) bindings[3], (IncludeSearchRelClickBinding) bindings[2], (PullToRefreshListView) bindings[9], (RelativeLayout) bindings[4], (RelativeLayout) bindings[1], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // searchLayout is a tagged container in the layout, so its tag is cleared like the
        // root's.
        this.searchLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 4L is bit 2, above the two field slots, and marks a full rebind.
            this.mDirtyFlags = 4L;
        }
        // Both children are invalidated so that a full refresh reaches each included layout.
        this.topBar.invalidateAll();
        this.searchBar.invalidateAll();
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; pending work in either child makes this binding
        // pending.
        if (this.topBar.hasPendingBindings()) {
            return true;
        }
        if (this.searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // The flags are cleared before the children run, so an invalidate arriving during the
            // pass is kept for the next one.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.topBar);
        executeBindingsOn(this.searchBar);
    }
}
