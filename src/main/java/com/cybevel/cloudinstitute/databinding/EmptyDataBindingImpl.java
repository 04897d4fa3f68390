package com.cybevel.cloudinstitute.databinding;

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

/**
 * Slots: 0 is the root RelativeLayout, 1 is the text, 2 is the image and 3 is the button, 4 in
 * total, matching the count passed to a.
 */
public class EmptyDataBindingImpl extends EmptyDataBinding {

    @Nullable
    private static final ViewDataBinding.b includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_nodata_empty, 1);
        sViewsWithIds.put(R.id.iv_nodata_empty, 2);
        sViewsWithIds.put(R.id.btn_nodata_add_ask1, 3);
    }

    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    public EmptyDataBindingImpl(@Nullable android.databinding.f bindingComponent, @NonNull View root) {
        this(bindingComponent, root, a(bindingComponent, root, 4, includes, sViewsWithIds));
    }

    private EmptyDataBindingImpl(android.databinding.f bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the id's slot: 3 is the button, 2 is the image and 1 is the
        // text.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]);
        // The -1 is replaced with 1 by d() at the end of the constructor.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        d();
    }

    @Override
    public void d() {
        synchronized (this) {
            // The flag is set under the lock so e() sees it before g runs.
            this.dirtyFlags = 1L;
        }
        g();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            // The read is locked for consistency with the writes in d and c.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void c() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are cleared together with the read, so a d() call made later is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
