/*
 * Binds the activity_user_home layout. Nineteen binding slots are filled from it: slot 0 is the
 * root LinearLayout, slots 1 to 3 are three copies of activity_user_home_header, and slots 4 to 18
 * are views found by id. The slots are handed to UserHomeBinding under its field names. The layout
 * declares no variables, so a rebind only clears the dirty flag and passes the rebind on to the
 * three tab bindings.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * Binding of activity_user_home; it includes activity_user_home_header once per count tab.
 */
public class ActivityUserHomeBinding extends UserHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot count, 19, must match the count passed to mapBindings and the highest index
        // read in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The includes hang off the root view at index 0. Each header copy gets its own slot (1,
        // 2, 3), and those slots become followingTab, dynamicTab and fansTab in that order.
        sIncludes.setIncludes(0,
            new String[] {"activity_user_home_header", "activity_user_home_header", "activity_user_home_header"},
            new int[] {1, 2, 3},
            new int[] {R.layout.activity_user_home_header, R.layout.activity_user_home_header, R.layout.activity_user_home_header});
        // Views found by id go to slots 4 to 18. Each slot lines up with one constructor argument
        // of UserHomeBinding, so the order here decides which view lands in which field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_home_c, 4);
        sViewsWithIds.put(R.id.user_home_d, 5);
        sViewsWithIds.put(R.id.user_home_h, 6);
        sViewsWithIds.put(R.id.user_home_i, 7);
        sViewsWithIds.put(R.id.user_home_j, 8);
        sViewsWithIds.put(R.id.user_home_k, 9);
        sViewsWithIds.put(R.id.user_home_l, 10);
        sViewsWithIds.put(R.id.user_home_n, 11);
        sViewsWithIds.put(R.id.user_home_o, 12);
        sViewsWithIds.put(R.id.user_home_q, 13);
        sViewsWithIds.put(R.id.user_home_s, 14);
        sViewsWithIds.put(R.id.user_home_t, 15);
        sViewsWithIds.put(R.id.user_home_u, 16);
        sViewsWithIds.put(R.id.user_home_w, 17);
        sViewsWithIds.put(R.id.user_home_x, 18);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts as all bits set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityUserHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and returns the 19-slot array the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityUserHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow UserHomeBinding's parameter order. Moving a slot without moving its
        // cast puts a view in the wrong field or fails with a ClassCastException.
        super(bindingComponent, root, 3
            , (TextView) bindings[4]
            , (JeaLightEmptyLayout) bindings[5]
            , (UserHomeTabBinding) bindings[1]
            , (UserHomeTabBinding) bindings[2]
            , (UserHomeTabBinding) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[12]
            , (View) bindings[13]
            , (View) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (View) bindings[17]
            , (ViewPager) bindings[18]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag keeps the layout tag that mapBindings used from remaining on the
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and asks for a rebind, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means work is pending. executeBindings sets it back to 0.
            mDirtyFlags = 0x8L;
        }
        // The tabs are invalidated as well, so one invalidateAll here refreshes the whole screen.
        followingTab.invalidateAll();
        dynamicTab.invalidateAll();
        fansTab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any of the three tabs has work pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (followingTab.hasPendingBindings()) {
            return true;
        }
        if (dynamicTab.hasPendingBindings()) {
            return true;
        }
        if (fansTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change notification triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared here, since this layout sets no view properties itself.
            mDirtyFlags = 0;
        }
        // Runs each tab's pending bindings as part of this pass.
        executeBindingsOn(followingTab);
        executeBindingsOn(dynamicTab);
        executeBindingsOn(fansTab);
    }
}
