/*
 * Binds a coordinator layout whose app bar and frame each host an included layout. mapBindings
 * fills eight slots and places the two nested bindings in slots 4 and 5. The constructor clears
 * tags on the mapped containers and attaches itself to the root; invalidateAll then marks this
 * binding dirty and cascades to both nested bindings. hasPendingBindings and executeBindings
 * likewise handle this binding first and then the header and the book item, so one call on the
 * parent covers all three.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshRecyclerView;

public class RecyclerAppBarBinding extends RecyclerAppBarBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view in slot 2, the frame layout, includes header_exampoint_view, whose binding goes
        // to slot 4. The next line does the same for slot 1, the app bar, with its binding in slot
        // 5.
        sIncludes.setIncludes(2, new String[]{"header_exampoint_view"}, new int[]{4}, new int[]{R.layout.header_exampoint_view});
        sIncludes.setIncludes(1, new String[]{"view_book_item"}, new int[]{5}, new int[]{R.layout.view_book_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_refresh, 6);
        sViewsWithIds.put(R.id.empty_layout, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    @NonNull
    private final RelativeLayout headerLayout;

    public RecyclerAppBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are: root 0, app bar 1, frame 2, relative layout 3, the two included
        // bindings 4 and 5, and the id-mapped views 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RecyclerAppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (JeaEmptyLayout)bindings[7], (FrameLayout)bindings[2], (AppBarLayout)bindings[1], (PullToRefreshRecyclerView)bindings[6], (ViewBookItemBinding)bindings[5], (CircleProgressBindingBase)bindings[4]);
        this.frameLayout.setTag(null);
        this.coordinatorRoot = (CoordinatorLayout)bindings[0];
        this.coordinatorRoot.setTag(null);
        this.headerLayout = (RelativeLayout)bindings[3];
        this.headerLayout.setTag(null);
        this.appBarLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero mask counts as pending. The nested bindings keep their own masks, so
            // they are invalidated separately below.
            this.mDirtyFlags = 4L;
        }

        this.examPointHeaderBinding.invalidateAll();
        this.bookItemBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // The nested checks run after the lock is released, so this binding's monitor is never
        // held while a nested binding takes its own.
        if (this.examPointHeaderBinding.hasPendingBindings()) {
            return true;
        } else if (this.bookItemBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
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
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // After this binding's own mask is cleared, executeBindingsOn runs each nested binding's
        // pending work, the header first and then the book item.
        executeBindingsOn(this.examPointHeaderBinding);
        executeBindingsOn(this.bookItemBinding);
    }
}
