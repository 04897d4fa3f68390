/*
 * Gathers eleven id-named views from a layout rooted in a LinearLayout and passes them to the
 * MembershipHeaderBinding constructor: eight TextViews, a ProgressBar, a RelativeLayout and an
 * ImageView. mapBindings places each id at the slot given by the static table. The private
 * constructor casts slots 1 to 11 in order, keeps slot 0 as the root, attaches the binding to it
 * and marks it dirty. No variables or observed fields exist, so a rebind only clears mDirtyFlags.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding of include_memership_header.
 */
public class IncludeMemershipHeaderBinding extends MembershipHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered 1 to 11 in alphabetical order of their names, and the constructor reads
        // the same numbers. For example, experience_progress at 4 must be the ProgressBar and
        // level_icon at 8 the ImageView.
        sViewsWithIds.put(R.id.current_level_name, 1);
        sViewsWithIds.put(R.id.experience_bonus_text, 2);
        sViewsWithIds.put(R.id.experience_max_text, 3);
        sViewsWithIds.put(R.id.experience_progress, 4);
        sViewsWithIds.put(R.id.experience_text, 5);
        sViewsWithIds.put(R.id.gold_discount_text, 6);
        sViewsWithIds.put(R.id.level_card, 7);
        sViewsWithIds.put(R.id.level_icon, 8);
        sViewsWithIds.put(R.id.level_tip, 9);
        sViewsWithIds.put(R.id.next_level_name, 10);
        sViewsWithIds.put(R.id.privilege_text, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public IncludeMemershipHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private IncludeMemershipHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so their order and types must line up with the parent
        // constructor's parameters. A view of another type under one of these ids throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
