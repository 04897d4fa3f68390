/*
 * Binds an exam payment layout by reusing BottomBarBinding's view fields. mapBindings fills a
 * 15-slot array with the root in slot 0 and tagged IDs in slots 1 to 14, and the constructor casts
 * each slot to the type that BottomBarBinding's constructor takes. Unlike the other bindings in
 * this set, it keeps no root field of its own and instead clears the tag of the inherited
 * bottomLayout. The binding accepts no variables and watches no observable fields, so its dirty
 * flag only tracks a requested rebind.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ExamPayBinding extends BottomBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots run from 1 to 14 because slot 0 is the root. For example, R.id.btn_seek_buy goes
        // to slot 11, which is cast to Button and passed as the first view argument.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tab1_main_anchor, 1);
        viewsWithIds.put(R.id.login1_back, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.iv_singup, 4);
        viewsWithIds.put(R.id.iv_pay, 5);
        viewsWithIds.put(R.id.tv_exam_name, 6);
        viewsWithIds.put(R.id.tv_order_name, 7);
        viewsWithIds.put(R.id.tv_exam_yuer, 8);
        viewsWithIds.put(R.id.tv_exam_pay, 9);
        viewsWithIds.put(R.id.tv_exam_desc, 10);
        viewsWithIds.put(R.id.btn_seek_buy, 11);
        viewsWithIds.put(R.id.btn_update_vip, 12);
        viewsWithIds.put(R.id.relInvitation, 13);
        viewsWithIds.put(R.id.pic_result, 14);
    }

    /**
     * Every bit is set at the start, so the binding stays pending until its first pass.
     */
    private long dirtyFlags = -1L;

    public ExamPayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus 14 IDs, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    private ExamPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow BottomBarBinding's parameter order, not slot order, so the slots are
        // picked out of sequence.
        super(bindingComponent, root, 0
                , (Button) bindings[11]
                , (Button) bindings[12]
                , (ImageView) bindings[5]
                , (TextView) bindings[4]
                , (ImageView) bindings[2]
                , (ImageView) bindings[14]
                , (RelativeLayout) bindings[13]
                , (LinearLayout) bindings[0]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
        );
        // bottomLayout is a field of BottomBarBinding, filled by the super call above. Its tag is
        // cleared before setRootTag stores this binding on the root.
        this.bottomLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One flag bit marks a full rebind, and requestRebind then schedules executeBindings.
            dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending whenever any bit is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ID is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change is reported as handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the lock. Nothing else happens in the pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
