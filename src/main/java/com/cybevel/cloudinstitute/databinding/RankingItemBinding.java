package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Ranking row whose root, slot 0, is the public linearRoot field.
 */
public class RankingItemBinding extends BaseRankingItemBinding {

    @Nullable
    private static final ViewDataBinding.b sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // tv_ranking at 1 is textRanking, iv_ranking at 2 is the avatar, and 3 and 4 are the name
        // and testing texts.
        sViewsWithIds.put(R.id.tv_ranking, 1);
        sViewsWithIds.put(R.id.iv_ranking, 2);
        sViewsWithIds.put(R.id.tv_ranking_name, 3);
        sViewsWithIds.put(R.id.tv_ranking_testing, 4);
    }

    /**
     * Fully dirty until the first c().
     */
    private long mDirtyFlags = -1L;

    public RankingItemBinding(@Nullable android.databinding.f bindingComponent, @NonNull View root) {
        // 5 slots: 4 ids plus the root.
        this(bindingComponent, root, a(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RankingItemBinding(android.databinding.f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RoundedImageView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        // linearRoot is slot 0, the root, set by the base constructor above.
        this.linearRoot.setTag(null);
        a(root);
        d();
    }

    @Override
    public void d() {
        // Guarded by the same lock as the clear in c().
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
            // Read and clear together, so a concurrent d() is kept.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
