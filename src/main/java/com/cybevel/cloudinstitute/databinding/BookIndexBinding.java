/*
 * Binds the book index screen: a root LinearLayout holding a header container, a tab indicator, a
 * view pager and an empty-state view, with a nested header binding included inside the header
 * container. mapBindings fills a 6-slot array and places the nested binding in slot 2, and the
 * private constructor stores every slot in a public field. The parent forwards each step to the
 * nested binding: invalidateAll invalidates it, hasPendingBindings falls back to its state, and
 * executeBindings runs its pending work after clearing the parent's own flag.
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

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.selrovan.view.indicator.FixedIndicatorView;

/**
 * Binding of activity_book_index. The header container (slot 1) includes view_book_index_header
 * as the child binding in slot 2.
 */
public class BookIndexBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 1 (headerLayout) is the container of the include, and the included layout's binding
        // goes to slot 2. That is why slot 2 has no entry in sViewsWithIds and the identified
        // views start at 3.
        sIncludes.setIncludes(1, new String[]{"view_book_index_header"}, new int[]{2},
                new int[]{R.layout.view_book_index_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_indicator, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.empty_layout, 5);
    }

    @NonNull
    public final ViewBookIndexHeaderBinding bookHeader;
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FixedIndicatorView tabIndicator;
    @NonNull
    public final ViewPager viewPager;
    private long mDirtyFlags = -1L;

    public BookIndexBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BookIndexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bookHeader = (ViewBookIndexHeaderBinding) bindings[2];
        // Makes bookHeader a child of this binding, so rebinds it requests are routed through the
        // parent.
        setContainedBinding(this.bookHeader);
        this.emptyLayout = (JeaEmptyLayout) bindings[5];
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabIndicator = (FixedIndicatorView) bindings[3];
        this.viewPager = (ViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the child here means a full parent rebind also refreshes the header.
        bookHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent still counts as pending while the header has work, even when the parent's own
        // flag is clear.
        return bookHeader.hasPendingBindings();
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings as part of the parent pass, so callers only need to
        // execute the parent.
        executeBindingsOn(bookHeader);
    }
}
