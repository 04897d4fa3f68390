package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Answer layout with a LinearLayout root in slot 0.
 */
public class AnswerBinding extends BaseAnswerBinding {

    @Nullable
    private static final ViewDataBinding.b sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // rlSearch at 1, textAsk at 2 and viewpagerAnswer at 3 must match the RelativeLayout,
        // TextView and ViewPager casts.
        sViewsWithIds.put(R.id.rlSearch, 1);
        sViewsWithIds.put(R.id.textAsk, 2);
        sViewsWithIds.put(R.id.viewpagerAnswer, 3);
    }

    // views
    @NonNull
    private final LinearLayout linearRoot;
    /**
     * Starts fully dirty with all bits set.
     */
    private long mDirtyFlags = -1L;

    public AnswerBinding(@Nullable android.databinding.f bindingComponent, @NonNull View root) {
        // 4 slots: three ids plus the root.
        this(bindingComponent, root, a(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AnswerBinding(android.databinding.f bindingComponent, View root, Object[] bindings) {
        // The casts follow the sViewsWithIds numbering. A changed index throws ClassCastException
        // here.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (TextView) bindings[2], (ViewPager) bindings[3]);
        this.linearRoot = (LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        a(root);
        d();
    }

    @Override
    public void d() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        g();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            // Non-zero means a pass is pending.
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
            // Snapshot and clear together, so concurrent d() calls are not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
