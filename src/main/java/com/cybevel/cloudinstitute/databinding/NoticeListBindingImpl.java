package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class NoticeListBindingImpl extends NoticeListBinding {

    private static final ViewDataBinding.b sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list is in slot 1 and the empty layout in slot 2. Because the constructor takes the
        // empty layout first, the casts read slot 2 and then slot 1.
        sViewsWithIds.put(R.id.pull_notice_list, 1);
        sViewsWithIds.put(R.id.error_notice_list, 2);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;


    public NoticeListBindingImpl(@Nullable android.databinding.f bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 plus the two ids registered above.
        this(bindingComponent, root, a(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NoticeListBindingImpl(android.databinding.f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (JeaEmptyLayout) bindings[2]
                , (PullToRefreshListView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        d();
    }

    @Override
    public void d() {
        synchronized (this) {
            // Reset sets the single bit 0x1. e reports pending while it stays nonzero.
            dirtyFlags = 0x1L;
        }
        g();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void c() {
        // The flags are taken and cleared under the lock. There are no expressions to evaluate
        // after that.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
