/*
 * Maps the user info tab layout into sixteen slots and passes the fifteen non-root views to the
 * TimelineTabBinding constructor in slot order, keeping only the root LinearLayout here. The casts
 * fix each view's type, so each id in the table must name a view of the cast type. There are no
 * variables or observed fields, so rebinding only clears the dirty flag, and callers update the
 * views through the superclass fields.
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
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.AvatarView;

/**
 * Binding of view_tab_userinfo.
 */
public class ViewTabUserinfoBinding extends TimelineTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's value is its slot and also its argument position below. For example,
        // iv_to_member in slot 1 becomes the first view argument and vip_icon in slot 15 the last.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_to_member, 1);
        sViewsWithIds.put(R.id.college_text, 2);
        sViewsWithIds.put(R.id.domain_text, 3);
        sViewsWithIds.put(R.id.error_text, 4);
        sViewsWithIds.put(R.id.tv_level, 5);
        sViewsWithIds.put(R.id.member_entry, 6);
        sViewsWithIds.put(R.id.nick_name_text, 7);
        sViewsWithIds.put(R.id.normal_info_layout, 8);
        sViewsWithIds.put(R.id.tvOnlyName, 9);
        sViewsWithIds.put(R.id.tvLevel2, 10);
        sViewsWithIds.put(R.id.study_plan_label, 11);
        sViewsWithIds.put(R.id.teacher_label, 12);
        sViewsWithIds.put(R.id.rl_unlogin, 13);
        sViewsWithIds.put(R.id.rl_user_info, 14);
        sViewsWithIds.put(R.id.vip_icon, 15);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ViewTabUserinfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: fifteen mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ViewTabUserinfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to AvatarView, so the view with id iv_to_member must be that type or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (AvatarView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (ImageView) bindings[15]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks all bindings dirty and schedules the first rebind.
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
        // No observable fields are tracked, so changes are never handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
