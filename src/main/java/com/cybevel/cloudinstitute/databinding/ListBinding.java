package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * List layout with a RelativeLayout root in slot 0.
 */
public class ListBinding extends BaseListBinding {

    @Nullable
    private static final ViewDataBinding.b sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // lv_main at 1 becomes listView and jel_loading at 2 becomes emptyLayout. The argument
        // order is reversed against the slots.
        sViewsWithIds.put(R.id.lv_main, 1);
        sViewsWithIds.put(R.id.jel_loading, 2);
    }

    // views
    @NonNull
    private final RelativeLayout relativeRoot;
    /**
     * -1 keeps the binding dirty until the first c().
     */
    private long mDirtyFlags = -1L;

    public ListBinding(@Nullable android.databinding.f bindingComponent, @NonNull View root) {
        // 3 slots: root plus two ids.
        this(bindingComponent, root, a(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListBinding(android.databinding.f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (JeaLightEmptyLayout) bindings[2], (ListView) bindings[1]);
        this.relativeRoot = (RelativeLayout) bindings[0];
        this.relativeRoot.setTag(null);
        a(root);
        d();
    }

    @Override
    public void d() {
        // Same lock as c(), so a set cannot be lost by the clear.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        g();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void c() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear in one locked step.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
