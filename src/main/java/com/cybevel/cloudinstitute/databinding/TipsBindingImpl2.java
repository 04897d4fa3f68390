/*
 * Binds the tips layout, whose root is a linear layout with four text views found by id:
 * mapBindings collects them into a five-slot array and the private constructor casts slots 1 to 4
 * into AbstractTipsBinding's fields. With no variables or observables, setVariable always returns
 * false and a rebind only resets the dirty flag.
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

public class TipsBindingImpl2 extends AbstractTipsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tv_title takes slot 1, tv_dotime 2, tv_tips_title 3 and tv_tips_content 4; the
        // constructor's casts read these slots by number.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_dotime, 2);
        sViewsWithIds.put(R.id.tv_tips_title, 3);
        sViewsWithIds.put(R.id.tv_tips_content, 4);
    }
    // pending binding flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout layoutRoot;

    public TipsBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TipsBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order tvTitle, tvDotime, tvTipsTitle, tvTipsContent and
        // read slots 2, 4, 3 and 1 in turn.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
        );
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        // Copying then zeroing under the lock means a rebind requested after this point sets the
        // flag again rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
