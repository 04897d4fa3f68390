/*
 * Binds a LinearLayout root whose RelativeLayout content area, slot 1, holds the included
 * blance_bottom2 layout, and passes every located view to PackageDetailBaseBinding. The public
 * constructor has mapBindings fill fifteen slots, and the private one casts them in the
 * superclass's parameter order. With no variables, invalidateAll, hasPendingBindings and
 * executeBindings mark this binding dirty and forward to the included binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class PackageDetailBinding extends PackageDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Slot 1, the content layout, is the parent of the include, which takes slot 2.
        sIncludes.setIncludes(1, new String[]{"blance_bottom2"}, new int[]{2}, new int[]{R.layout.blance_bottom2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.tv_package_title, 5);
        sViewsWithIds.put(R.id.tv_test_item_count, 6);
        sViewsWithIds.put(R.id.rating, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.ll_discount, 9);
        sViewsWithIds.put(R.id.tv_discount2, 10);
        sViewsWithIds.put(R.id.ll_center_add, 11);
        sViewsWithIds.put(R.id.tv_empty, 12);
        sViewsWithIds.put(R.id.iv_empty, 13);
        sViewsWithIds.put(R.id.error_layout, 14);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public PackageDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 is the root, 1 the content layout, 2 the include and 3 to 14 the
        // id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PackageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants the include first, so slot 2 leads, then error_layout at 14,
        // iv_empty at 13 and line at 8. tv_tip at 4 comes last.
        super(bindingComponent, root, 1, (BlanceBottom2Binding) bindings[2], (JeaEmptyLayout) bindings[14],
                (ImageView) bindings[13], (View) bindings[8], (RelativeLayout) bindings[11],
                (LinearLayout) bindings[3], (LinearLayout) bindings[9],
                (RelativeLayout) bindings[1], (RatingBar) bindings[7], (TextView) bindings[10],
                (TextView) bindings[12], (TextView) bindings[5], (TextView) bindings[6],
                (TextView) bindings[4]);
        // contentLayout is read back from the superclass field once it is set. Its tag and the
        // root's are then cleared before setRootTag attaches this binding.
        this.contentLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // The include is invalidated with this binding, so one requestRebind covers both and
        // executeBindings reruns it.
        blanceBottom2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (blanceBottom2.hasPendingBindings()) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(blanceBottom2);
    }
}
