/*
 * Binds a sign-in layout with a LinearLayout root to the 37 view fields of ActivitySiginBinding,
 * and declares no variables. The constructor lets mapBindings fill a 38-slot array from the view
 * tree, placing each view that has an id by the table in sViewsWithIds. It casts slots 1 to 37
 * into the parent constructor in order and keeps slot 0 as the root. A single dirty flag is the
 * only state: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding of activity_sigin.
 */
public class ActivitySiginBinding2 extends ActivitySiginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots numbered from 1, because slot 0 is the root. Each number must
        // agree with the cast at that index in the constructor: R.id.et_username is 4, and
        // bindings[4] is cast to EditText and becomes etUsername.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_login, 1);
        sViewsWithIds.put(R.id.et_invitation_code, 2);
        sViewsWithIds.put(R.id.et_password, 3);
        sViewsWithIds.put(R.id.et_username, 4);
        sViewsWithIds.put(R.id.iv_clear_invite_code, 5);
        sViewsWithIds.put(R.id.iv_clear_password, 6);
        sViewsWithIds.put(R.id.iv_clear_username, 7);
        sViewsWithIds.put(R.id.iv_display_password, 8);
        sViewsWithIds.put(R.id.layout_content, 9);
        sViewsWithIds.put(R.id.layout_header, 10);
        sViewsWithIds.put(R.id.layout_invite_code, 11);
        sViewsWithIds.put(R.id.layout_password, 12);
        sViewsWithIds.put(R.id.layout_send_code, 13);
        sViewsWithIds.put(R.id.layout_sign_in_extra, 14);
        sViewsWithIds.put(R.id.layout_username, 15);
        sViewsWithIds.put(R.id.ll_content, 16);
        sViewsWithIds.put(R.id.ll_header, 17);
        sViewsWithIds.put(R.id.ll_password, 18);
        sViewsWithIds.put(R.id.ll_username, 19);
        sViewsWithIds.put(R.id.other_action, 20);
        sViewsWithIds.put(R.id.secondary_action, 21);
        sViewsWithIds.put(R.id.sign_in_footer, 22);
        sViewsWithIds.put(R.id.sign_in_options, 23);
        sViewsWithIds.put(R.id.sign_in_switch, 24);
        sViewsWithIds.put(R.id.sign_in_tips, 25);
        sViewsWithIds.put(R.id.tv_forget_password, 26);
        sViewsWithIds.put(R.id.tv_huawei_login, 27);
        sViewsWithIds.put(R.id.tv_invite_code_error, 28);
        sViewsWithIds.put(R.id.tv_login_title, 29);
        sViewsWithIds.put(R.id.tv_password_error, 30);
        sViewsWithIds.put(R.id.tv_qq_login, 31);
        sViewsWithIds.put(R.id.tv_quick_login, 32);
        sViewsWithIds.put(R.id.tv_send_code, 33);
        sViewsWithIds.put(R.id.tv_sigin_agreement, 34);
        sViewsWithIds.put(R.id.tv_title, 35);
        sViewsWithIds.put(R.id.tv_username_error, 36);
        sViewsWithIds.put(R.id.tv_wechat_login, 37);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1L sets every bit, so hasPendingBindings is true from construction onward; invalidateAll
     * narrows the value to 0x1L, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivitySiginBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is one root slot plus 37 ids; a slot whose id is not found in the layout stays null
        // and is passed on as null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private ActivitySiginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (TextView) bindings[33]
            , (TextView) bindings[34]
            , (TextView) bindings[35]
            , (TextView) bindings[36]
            , (TextView) bindings[37]
            );
        // The root is not in the id table; mapBindings places it in slot 0 using the root's own
        // tag.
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
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations in a row lead to a single pass.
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
        // With 0 local fields nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; with no variables or expressions there is nothing
        // to write to the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
