/*
 * Binds activity_do_exame under a DrawerLayout root. mapBindings fills a ten-slot array from the
 * id map, and the constructor passes the root and the views found by id to ActivityDoExameBinding,
 * which holds them; the root is held as drawerLayout. There are no variables or expressions, so
 * the rebind cycle only clears a dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Binding of activity_do_exame.
 */
public class AnalysisDrawerBinding extends ActivityDoExameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The indices run 1, 2 and then 4 to 9, skipping 3. The array must therefore be sized 10
        // so that index 9 fits.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_back, 1);
        sViewsWithIds.put(R.id.ll_bottom, 2);
        sViewsWithIds.put(R.id.error_layout, 4);
        sViewsWithIds.put(R.id.tv_new_practice, 5);
        sViewsWithIds.put(R.id.tv_redo, 6);
        sViewsWithIds.put(R.id.tv_see_answer, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.vp_content, 9);
    }

    private long mDirtyFlags = -1L;

    public AnalysisDrawerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the highest index here, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AnalysisDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; slot 0, the
        // root, goes in third place. Each cast must match the type of the view found under that
        // slot's id, or ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (DrawerLayout) bindings[0]
            , (JeaEmptyLayout) bindings[4] // emptyLayout and errorLayout: the one state view error_layout
            , (JeaEmptyLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (ViewPager) bindings[9]
            );
        // drawerLayout is slot 0, the root itself. Its layout tag is cleared before setRootTag
        // stores this binding on the root.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false, because the layout declares no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so no field change
        // is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
