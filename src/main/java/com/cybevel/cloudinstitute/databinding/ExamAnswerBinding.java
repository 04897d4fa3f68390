/*
 * Binds a layout with one included sub-layout, include_upload_img, to the fields of
 * ActivityAddAskVipBinding. mapBindings fills seventeen slots: the root LinearLayout at 0, the
 * included binding at 1 and plain views at 2 to 16. The constructor casts these and passes them in
 * the base class's order. invalidateAll, hasPendingBindings and executeBindings each forward to
 * the included binding held in imageUploadLayout, so working on this binding also covers the
 * upload-image section.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public class ExamAnswerBinding extends ActivityAddAskVipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares that the view in slot 0 contains one include whose binding is stored in slot 1,
        // which is why the id table starts at 2.
        sIncludes.setIncludes(0, new String[]{"include_upload_img"}, new int[]{1}, new int[]{R.layout.include_upload_img});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab1_main_anchor, 2);
        sViewsWithIds.put(R.id.zhuce1_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_singup, 5);
        sViewsWithIds.put(R.id.fl_content, 6);
        sViewsWithIds.put(R.id.et_tab11_lsv, 7);
        sViewsWithIds.put(R.id.rl_total, 8);
        sViewsWithIds.put(R.id.tv_ip, 9);
        sViewsWithIds.put(R.id.tv_total, 10);
        sViewsWithIds.put(R.id.total_count, 11);
        sViewsWithIds.put(R.id.group, 12);
        sViewsWithIds.put(R.id.rb_answer, 13);
        sViewsWithIds.put(R.id.rb_exam, 14);
        sViewsWithIds.put(R.id.rb_interest, 15);
        sViewsWithIds.put(R.id.rb_other, 16);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public ExamAnswerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private ExamAnswerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 1 is passed here. Slot 1 arrives already as an
        // IncludeUploadImgBinding rather than a view.
        super(bindingComponent, view, 1, (ContainsEmojiEditText) bindings[7], (RelativeLayout) bindings[6], (RadioGroup) bindings[12], (IncludeUploadImgBinding) bindings[1], (TextView) bindings[5], (RadioButton) bindings[13], (RadioButton) bindings[14], (RadioButton) bindings[15], (RadioButton) bindings[16], (RelativeLayout) bindings[8], (RelativeLayout) bindings[2], (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[10], (ImageView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass. The included binding is invalidated too, so
            // both rebuild together.
            this.mDirtyFlags = 2;
        }
        this.imageUploadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after leaving the lock, so this binding reports work pending inside the
        // upload-image section even when its own flags are clear.
        if (this.imageUploadLayout.hasPendingBindings()) {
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the included layout's pending bindings inside this pass, so both are brought up to
        // date together.
        executeBindingsOn(this.imageUploadLayout);
    }

}
