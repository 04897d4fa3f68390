/*
 * Binds a header layout with a LinearLayout root, one included ranking-item layout and a title
 * TextView, and declares no variables. mapBindings fills three slots: 0 is the root, 1 the
 * included binding and 2 the view with id tv_f_right. Invalidation and pending checks cover both
 * this binding's dirty flag and the included binding's, and executeBindings clears the flag before
 * running the included binding in the same pass.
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

public class HeaderRightBinding extends HeaderRightBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table size matches the three binding slots; setIncludes says the include sits under
        // the view in slot 0, that its binding goes to slot 1, and that it inflates
        // fragment_ranking_learn_item.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"fragment_ranking_learn_item"}, new int[] {1}, new int[] {R.layout.fragment_ranking_learn_item});
        sViewsWithIds = new SparseIntArray();
        // Maps this id to slot 2, which the constructor casts to TextView.
        sViewsWithIds.put(R.id.tv_f_right, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1;

    public HeaderRightBinding(@Nullable DataBindingComponent bintComp, @NonNull View root) {
        this(bintComp, root, mapBindings(bintComp, root, 3, sIncludes, sViewsWithIds));
    }
    private HeaderRightBinding(DataBindingComponent bindingComp, View root,
                               Object[] bindings) {
        // Slot 1 must hold the included layout's binding and slot 2 a TextView, or these casts
        // throw ClassCastException.
        super(bindingComp, root, 1,
                (BaseRankingItemBinding) bindings[1],
                (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Value 2 is nonzero, so this binding reports pending until executeBindings zeroes
                // it; the child is invalidated next so that it reruns as well.
                mDirtyFlags = 2;
        }
        rankingItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the own flag is 0, so a pending child alone still makes the whole
        // header pending.
        if (rankingItem.hasPendingBindings()) {
            return true;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs the child's bindings within this pass, after the own flag has been cleared.
        executeBindingsOn(rankingItem);
    }
}
