/*
 * Binds one ranking row layout, whose root is a LinearLayout, to typed fields, with no bound
 * variables. mapBindings fills a five-slot array. The private constructor casts the slots into
 * BaseRankingItemBinding, whose linearRoot field also serves as the root. mDirtyFlags is set by
 * invalidateAll(), read by hasPendingBindings() and cleared by executeBindings(), always under
 * this object's lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RankingItemBinding extends BaseRankingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers for mapBindings. tv_ranking is 1 and iv_ranking is 2, and the constructor
        // reorders them: slot 2 becomes avatar and slot 1 becomes textRanking.
        sViewsWithIds.put(R.id.tv_ranking, 1);
        sViewsWithIds.put(R.id.iv_ranking, 2);
        sViewsWithIds.put(R.id.tv_ranking_name, 3);
        sViewsWithIds.put(R.id.tv_ranking_testing, 4);
    }

    /**
     * Fully dirty until the first executeBindings().
     */
    private long mDirtyFlags = -1L;

    public RankingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids numbered 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RankingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes to the superclass as linearRoot, so this class needs no root
        // field of its own.
        super(bindingComponent, root, 0, (RoundedImageView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        // Uses the superclass field assigned by the super call just above. The root's inflation
        // tag is cleared before setRootTag() attaches this binding to it.
        this.linearRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock as the clear in executeBindings().
        synchronized (this) {
            // Bit 0 is the only flag; the value just needs to be non-zero.
            mDirtyFlags = 1L;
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
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and clear together, so a concurrent invalidateAll() is kept.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
