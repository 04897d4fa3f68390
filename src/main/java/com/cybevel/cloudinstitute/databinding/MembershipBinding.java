/*
 * Binds the membership screen. Its content LinearLayout (slot 1) includes a header layout, and
 * mapBindings places that header's binding in slot 2. The header binding is passed up to
 * MembershipBindingBase, then forwarded on every invalidate, pending check and execute here, so
 * the nested layout is rebound with the outer one. The root (slot 0) and the content layout are
 * kept in private fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.InnerListView;
import com.cybevel.cloudinstitute.view.KJScrollView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public class MembershipBinding extends MembershipBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Seven slots in all: the root at 0, the content holder at 1, the header binding at 2 and
        // the four ids at 3 to 6. setIncludes records that slot 1 contains
        // include_memership_header, whose binding goes to slot 2.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(1, new String[]{"include_memership_header"}, new int[]{2}, new int[]{R.layout.include_memership_header});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.kj_scoll, 3);
        viewsWithIds.put(R.id.innerMemberShipTop, 4);
        viewsWithIds.put(R.id.innerMemberShipBottom, 5);
        viewsWithIds.put(R.id.error_layout, 6);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;

    //处理所有的View设置
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The header's pending work is run right after this binding's flags are cleared, so a
        // rebind of the screen also refreshes the header.
        executeBindingsOn(this.membershipHeader);
    }

    private long mDirtyFlags = -1L;

    public MembershipBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private MembershipBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is passed here, and the two InnerListView arguments are bottom
        // (slot 5) then top (slot 4), in the base class parameter order.
        super(bindingComponent, root, 1
                , (JeaLightEmptyLayout) bindings[6]
                , (MembershipHeaderBinding) bindings[2]
                , (InnerListView) bindings[5]
                , (InnerListView) bindings[4]
                , (KJScrollView) bindings[3]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        // Both private views had their positions found by mapBindings, so both tags are cleared.
        this.contentLayout.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings only tests for nonzero, so 0x2L marks work as pending just as
            // 0x1L does elsewhere.
            mDirtyFlags = 0x2L;
        }
        // Without this call, a full invalidation would leave the header's views untouched.
        membershipHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The outer flags may be zero while the header still has work, so both are checked; either
        // one pending yields true.
        if (membershipHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
