/*
 * Maps the test results layout onto the view fields of OverYearsResultBinding, passing eighteen
 * views and a stub proxy up to that class. The public constructor has mapBindings fill a 19-slot
 * array from the id table, and the private one casts each slot in the order the superclass
 * constructor expects. The ViewStub at slot 15 is wrapped in a ViewStubProxy and given this
 * binding, so the views it inflates later can be bound. A single dirty flag under this object's
 * lock tracks whether a rebind is due. Because no variables or observable fields exist, a rebind
 * just clears the flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.CircleProgressView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Binding of activity_test_results.
 */
public class ActivityTestResultsBinding extends OverYearsResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes. Each id below names the slot mapBindings stores its view in, and slot 0 is
        // the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_category_layout, 1);
        sViewsWithIds.put(R.id.error_category_line, 2);
        sViewsWithIds.put(R.id.progress_view, 3);
        sViewsWithIds.put(R.id.rate_layout, 4);
        sViewsWithIds.put(R.id.rv_error_category, 5);
        sViewsWithIds.put(R.id.rv_sheet, 6);
        sViewsWithIds.put(R.id.tv_all, 7);
        sViewsWithIds.put(R.id.tv_answer_count, 8);
        sViewsWithIds.put(R.id.tv_correct_rate, 9);
        sViewsWithIds.put(R.id.tv_defeat_rate, 10);
        sViewsWithIds.put(R.id.tv_error, 11);
        sViewsWithIds.put(R.id.tv_error_category, 12);
        sViewsWithIds.put(R.id.tv_rate_level, 13);
        sViewsWithIds.put(R.id.tv_time, 14);
        sViewsWithIds.put(R.id.vs_user_info, 15);
        // Slots don't follow the parameter order: btn_action takes slot 16 yet is the first view
        // passed to the superclass. The casts therefore follow the superclass parameters, not the
        // slot numbers.
        sViewsWithIds.put(R.id.btn_action, 16);
        sViewsWithIds.put(R.id.btn_analysis, 17);
        sViewsWithIds.put(R.id.error_layout, 18);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityTestResultsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at 0 plus the 18 views with ids at 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityTestResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0. Each cast must match the view at that slot; for example, slot 18
        // must hold a JeaEmptyLayout or a ClassCastException is thrown. Slot 15's ViewStub is
        // wrapped in a proxy instead of being passed directly.
        super(bindingComponent, root, 0
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[1]
            , (View) bindings[2]
            , (JeaEmptyLayout) bindings[18]
            , (CircleProgressView) bindings[3]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , new ViewStubProxy((ViewStub) bindings[15])
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Gives the stub proxy this binding. Once the stub inflates, the proxy binds the new views
        // using this binding's component.
        this.userInfoStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the full-rebind flag. There are no local fields that would need other bits.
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
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, because no expressions are bound.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
