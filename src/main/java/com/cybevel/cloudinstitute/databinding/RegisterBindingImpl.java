/*
 * Builds the binding for the screen with the radio group and the included upload-image layout.
 * mapBindings fills seventeen slots: slot 0 holds the root LinearLayout, slot 1 the header layout
 * holding the include, slot 2 the include's binding, and slots 3 to 16 come from the id table. The
 * private constructor casts them into the parent's fields. Invalidation, pending checks and
 * execution each reach the included binding as well, so it rebinds together with this one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class RegisterBindingImpl extends RegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include lives inside the view in slot 1, the header layout, and its binding goes
        // into slot 2. The size of 17 matches the array size below.
        sIncludes.setIncludes(
                1,
                new String[] {"include_upload_img"},
                new int[] {2},
                new int[] {R.layout.include_upload_img});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab1_main_anchor, 3);
        sViewsWithIds.put(R.id.zhuce1_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_singup, 6);
        sViewsWithIds.put(R.id.et_tab11_lsv, 7);
        sViewsWithIds.put(R.id.rl_total, 8);
        sViewsWithIds.put(R.id.tv_ip, 9);
        sViewsWithIds.put(R.id.tv_total, 10);
        sViewsWithIds.put(R.id.total_count, 11);
        sViewsWithIds.put(R.id.group, 12);
        sViewsWithIds.put(R.id.error_text, 13);
        sViewsWithIds.put(R.id.error_title, 14);
        sViewsWithIds.put(R.id.error_answer, 15);
        // error_text, error_title, error_answer and error_other fill slots 13 to 16. The
        // constructor passes them in as textRadio, titleRadio, answerRadio and otherRadio.
        sViewsWithIds.put(R.id.error_other, 16);
    }

    public RegisterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private RegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one local field to the superclass, where the sibling bindings pass none.
        super(
                bindingComponent,
                root,
                1,
                (android.widget.RadioButton) bindings[15],
                (android.widget.RadioButton) bindings[16],
                (android.widget.RadioButton) bindings[13],
                (android.widget.RadioButton) bindings[14],
                (com.cybevel.cloudinstitute.view.ContainsEmojiEditText) bindings[7],
                (android.widget.RelativeLayout) bindings[1],
                (android.widget.RadioGroup) bindings[12],
                (IncludeUploadImgBinding) bindings[2],
                (android.widget.TextView) bindings[6],
                (android.widget.RelativeLayout) bindings[8],
                (android.widget.RelativeLayout) bindings[3],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[10],
                (android.widget.ImageView) bindings[4]
        );
        // Slots 0 and 1 have no entry in the id table, so mapBindings finds those views by their
        // binding tags; the tags are cleared once the views are found.
        this.headerLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses bit 0x2 rather than 0x1. hasPendingBindings only tests for nonzero, so either
            // bit makes the binding pending.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so both layouts are marked for the next pass.
        uploadImgInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when this binding's own
        // flags are clear.
        if (uploadImgInclude.hasPendingBindings()) {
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
        // Runs the included binding's pass within this one.
        executeBindingsOn(uploadImgInclude);
    }
}
