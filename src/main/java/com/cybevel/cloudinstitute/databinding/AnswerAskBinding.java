/*
 * Builds typed view references for a layout that contains an included upload-image layout, and
 * passes them to the ActivityLoginBinding superclass constructor. mapBindings fills a
 * thirteen-slot array from both the include table and the id table, and the included binding lands
 * in slot 2. That nested binding is forwarded on every invalidate, pending check and execute, so
 * it is refreshed together with this layout. The dirty-flag word is read and written only while
 * holding the binding's own lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public class AnswerAskBinding extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The include table is sized 13, matching the count given to mapBindings. setIncludes
        // records that the view in slot 1 contains include_upload_img and that its binding goes
        // into slot 2.
        includes = new ViewDataBinding.IncludedLayouts(13);
        includes.setIncludes(1, new String[]{"include_upload_img"}, new int[]{2}, new int[]{R.layout.include_upload_img});
        viewsWithIds = new SparseIntArray();
        // The ids take slots 3 through 12, after the root at 0, the include holder at 1 and the
        // included binding at 2, so no two entries share a slot.
        viewsWithIds.put(R.id.tab1_main_anchor, 3);
        viewsWithIds.put(R.id.zhuce1_back, 4);
        viewsWithIds.put(R.id.tv_title, 5);
        viewsWithIds.put(R.id.iv_singup, 6);
        viewsWithIds.put(R.id.et_tab11_lsv, 7);
        viewsWithIds.put(R.id.linear_answer_ask_award, 8);
        viewsWithIds.put(R.id.tv_answer_value_coins, 9);
        viewsWithIds.put(R.id.tvReward5, 10);
        viewsWithIds.put(R.id.tvReward10, 11);
        viewsWithIds.put(R.id.tvReward15, 12);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    //处理所有的View设置
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is rejected with false; the layout declares none.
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
        // After this binding's flags are cleared, the included binding's pending work runs as
        // well, so one rebind of this layout also flushes the nested one.
        executeBindingsOn(this.includeUploadImg);
    }

    private long mDirtyFlags = -1L;

    public AnswerAskBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private AnswerAskBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here is the local field count, one more than in the bindings without
        // includes; the cast order must match the superclass parameter list exactly, because
        // several neighbouring arguments share a type.
        super(bindingComponent, root, 1
                , (ContainsEmojiEditText) bindings[7]
                , (RelativeLayout) bindings[1]
                , (IncludeUploadImgBinding) bindings[2]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[8]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[9]
                , (CheckBox) bindings[11]
                , (CheckBox) bindings[12]
                , (CheckBox) bindings[10]
                , (TextView) bindings[5]
                , (ImageView) bindings[4]);

        this.rlInput.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tags of views that mapBindings located frees those tags for other use.
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag value is 0x2L rather than 0x1L, but hasPendingBindings only tests for
            // nonzero, so either value marks work as pending.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding as well keeps the nested upload-image views from being
        // skipped when this layout is fully invalidated.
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
        // The outer flags can be clear while the included binding still has work, so its state is
        // checked too; either one pending gives true.
        if (includeUploadImg.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
