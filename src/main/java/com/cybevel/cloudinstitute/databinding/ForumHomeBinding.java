/*
 * Binds the forum home layout: a RelativeLayout root, two LinearLayouts, two TextViews, a
 * FrameLayout, an XTabLayout, a ViewPager and a ViewStub wrapped in a ViewStubProxy. mapBindings
 * fills nine slots from viewsWithIds and the private constructor casts them into the superclass
 * fields. There are no variables, so executeBindings only clears the flag and, once the stub has
 * been inflated, runs the pending bindings of the layout it inflated.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cybevel.cloudinstitute.R;

public class ForumHomeBinding extends ForumHomeBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Ids take slots 1 to 8 and the root slot 0, hence the count of 9.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_top, 1);
        viewsWithIds.put(R.id.iv_search, 2);
        viewsWithIds.put(R.id.btn_publish, 3);
        viewsWithIds.put(R.id.ll_tab, 4);
        viewsWithIds.put(R.id.tab_layout, 5);
        viewsWithIds.put(R.id.btn_channels, 6);
        viewsWithIds.put(R.id.vp_content, 7);
        viewsWithIds.put(R.id.vs_init, 8);
    }
    private long dirtyFlags = -1L;

    public ForumHomeBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private ForumHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ViewStub found at slot 8 is wrapped in a ViewStubProxy so its layout can be inflated
        // later and still be reached through this binding.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.cybevel.yidian.view.xtablayout.XTabLayout) bindings[5]
            , (android.support.v4.view.ViewPager) bindings[7]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            );
        this.rootLayout.setTag(null);
        // Ties the proxy to this binding; this has to happen before the stub is inflated, because
        // the proxy uses it when binding the inflated layout.
        this.viewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the invalidate-all bit since no local fields are observed.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so the inflated layout's pending
        // bindings only run once it exists.
        if (viewStub.getBinding() != null) {
            executeBindingsOn(viewStub.getBinding());
        }
    }
}
