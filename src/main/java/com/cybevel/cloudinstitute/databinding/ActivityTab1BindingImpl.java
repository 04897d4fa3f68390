/*
 * Builds the feedback layout binding by mapping the inflated view tree onto the fields of
 * ActivityTab1Binding, including one nested binding for include_upload_img. The public constructor
 * has mapBindings fill a 12-slot array, and the private one casts each slot to its field type. A
 * single dirty-flag word, guarded by this object's lock, records whether a rebind is due.
 * invalidateAll sets it, executeBindings clears it, and both also act on the nested binding so the
 * two stay in step. No variables or observable fields are bound, so a rebind only refreshes the
 * nested binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding of activity_exam_point_feedback.
 */
public class ActivityTab1BindingImpl extends ActivityTab1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 12 slots: the root at 0, the include at 1, and the ten views with ids at 2
        // to 11. The include entry says the root (slot 0) holds include_upload_img, whose binding
        // is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"include_upload_img"},
            new int[] {1},
            new int[] {R.layout.include_upload_img});
        // Maps each view id to its array slot. For example, R.id.et_phone is stored at slot 5, and
        // the constructor passes that slot as phoneEditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_other, 2);
        sViewsWithIds.put(R.id.error_text, 3);
        sViewsWithIds.put(R.id.error_title, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.total_count, 6);
        sViewsWithIds.put(R.id.tv_ip, 7);
        sViewsWithIds.put(R.id.iv_singup, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_total, 10);
        sViewsWithIds.put(R.id.zhuce1_back, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding reports pending work from creation. The
     * constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityTab1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityTab1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. Each cast must match the view type mapBindings put in
        // that slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[2]
            , (CheckBox) bindings[3]
            , (CheckBox) bindings[4]
            , (IncludeUploadImgBinding) bindings[1]
            , (EditText) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (ImageView) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's plain tag. setRootTag then attaches this binding to the root so
        // it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind. It must come after includeUploadImg is assigned by super,
        // because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 sits above bit 0x1, which is the slot for the one local field. Only 0x2 is ever
            // set here, because onFieldChange never reports a change.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding as well, so its views are rebound in the same pass.
        includeUploadImg.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock. A clean parent still reports pending work when the included
        // binding has its own.
        if (includeUploadImg.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work. This is the only visible effect of a rebind
        // here.
        executeBindingsOn(includeUploadImg);
    }
}
