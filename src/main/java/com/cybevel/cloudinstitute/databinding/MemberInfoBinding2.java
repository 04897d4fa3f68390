/*
 * Binds the member-info form. Twenty-three ids fill slots 1 to 23, so mapBindings gets a 24-slot
 * array. The private constructor hands slots 1 to 23 to MemberInfoBindingBase and keeps the
 * LinearLayout root at slot 0 in a private field. Slots 1 to 5 hold the title bar. The avatar
 * row's container and two images follow, then name, gender, birthday, introduction and identity
 * rows, each with a container, an image and a text. The binding takes no variables, so its only
 * state is the dirty-flag word, locked on the binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class MemberInfoBinding2 extends MemberInfoBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Rows occupy three consecutive slots starting at 6, 9, 12, 15, 18 and 21; the name row,
        // for example, uses 9 for its container, 10 for its image and 11 for its text.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tab1_main_anchor, 1);
        viewsWithIds.put(R.id.login1_back, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.tv_save, 4);
        viewsWithIds.put(R.id.view_titlebar, 5);
        viewsWithIds.put(R.id.rl_memberinfo_avater, 6);
        viewsWithIds.put(R.id.iv_memberinfo_av, 7);
        viewsWithIds.put(R.id.av_memberinfo, 8);
        viewsWithIds.put(R.id.rl_memberinfo_name, 9);
        viewsWithIds.put(R.id.iv_memberinfo_name, 10);
        viewsWithIds.put(R.id.tv_memberinfo_name, 11);
        viewsWithIds.put(R.id.rl_memberinfo_gender, 12);
        viewsWithIds.put(R.id.iv_memberinfo_gender, 13);
        viewsWithIds.put(R.id.tv_memberinfo_gender, 14);
        viewsWithIds.put(R.id.rl_memberinfo_brithday, 15);
        viewsWithIds.put(R.id.iv_memberinfo_brithday, 16);
        viewsWithIds.put(R.id.tv_memberinfo_brithday, 17);
        viewsWithIds.put(R.id.rl_memberinfo_introduction, 18);
        viewsWithIds.put(R.id.iv_memberinfo_introduction, 19);
        viewsWithIds.put(R.id.tv_memberinfo_introduction, 20);
        viewsWithIds.put(R.id.rl_memberinfo_identity, 21);
        viewsWithIds.put(R.id.iv_memberinfo_identity, 22);
        viewsWithIds.put(R.id.tv_memberinfo_identity, 23);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    //处理所有的View设置
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted; every call answers false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags inside the lock is the only effect; it makes hasPendingBindings
        // false until the next invalidation.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = -1L;

    public MemberInfoBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the root slot plus the 23 mapped ids; adding a row means extending viewsWithIds
        // and raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includes, viewsWithIds));
    }

    private MemberInfoBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are grouped by type, not by row. Eight ImageViews come first, starting with
        // slot 8 and ending with login1_back at 2. Seven RelativeLayouts follow, ending with slot
        // 1, then seven TextViews ending with the title at 3, and last the plain View at 5. Within
        // each group the rows run avatar, birthday, gender, identity, introduction, name, and a
        // swap inside a group would still compile.
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (ImageView) bindings[16]
                , (ImageView) bindings[13]
                , (ImageView) bindings[22]
                , (ImageView) bindings[19]
                , (ImageView) bindings[10]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[15]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[21]
                , (RelativeLayout) bindings[18]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[17]
                , (TextView) bindings[14]
                , (TextView) bindings[23]
                , (TextView) bindings[20]
                , (TextView) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (View) bindings[5]);

        // The root is kept privately here and not handed to the base class, and its tag is cleared
        // like the others that mapBindings located.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        // Construction ends dirty, so the first frame runs executeBindings and clears the flags.
        this.invalidateAll();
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

}
