/*
 * Binds a layout with a LinearLayout root to typed view fields. It has no bound variables, so its
 * work is finding the views and tracking one dirty flag. The public constructor has mapBindings
 * fill a four-slot array, and the private one casts each slot: slots 1 to 3 go to
 * BaseAnswerBinding, and slot 0 is the root. invalidateAll(), hasPendingBindings() and
 * executeBindings() share mDirtyFlags under this object's lock. invalidateAll() makes it non-zero
 * and requests a rebind, and executeBindings() resets it to zero.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class AnswerBinding extends BaseAnswerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the slot that mapBindings fills with the view of that id. Slot 0 holds
        // the root, so ids start at 1. The private constructor casts by these positions, so a
        // changed number needs a matching change to its cast.
        sViewsWithIds.put(R.id.rlSearch, 1);
        sViewsWithIds.put(R.id.textAsk, 2);
        sViewsWithIds.put(R.id.viewpagerAnswer, 3);
    }

    // views
    @NonNull
    private final LinearLayout linearRoot;
    private long mDirtyFlags = -1L;

    public AnswerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size, 4, is one more than the highest slot used in sViewsWithIds, which is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AnswerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (TextView) bindings[2], (ViewPager) bindings[3]);
        this.linearRoot = (LinearLayout) bindings[0];
        // Clears the tag the inflated root carried; setRootTag() then attaches this binding to the
        // root view.
        this.linearRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. With no variables, this single bit is the only flag in use.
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
        // The layout declares no variables, so every id is rejected with false.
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
            // Snapshot and clear together, so concurrent invalidateAll() calls are not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
