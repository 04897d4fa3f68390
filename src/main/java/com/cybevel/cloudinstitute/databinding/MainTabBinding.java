/*
 * Binds the main tab screen. Twenty ids fill slots 1 to 20, giving a 21-slot array for
 * mapBindings. The private constructor casts every slot to its view type and passes all 21, root
 * included, to the MainActivityBinding superclass. There are no variables or includes; a
 * dirty-flag word, locked on the binding, is set by invalidateAll, read by hasPendingBindings and
 * cleared by executeBindings.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class MainTabBinding extends MainActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots follow layout order rather than tab number: tab_5 and its image and text take 10
        // to 12, before tab_3 at 13 to 15. tv_main_dot sits at 8 inside the tab_2 group, and
        // tv_message_num at 18 inside the tab_4 group.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_main, 1);
        viewsWithIds.put(R.id.content, 2);
        viewsWithIds.put(R.id.tab_1, 3);
        viewsWithIds.put(R.id.tab_img_1, 4);
        viewsWithIds.put(R.id.tab_tv_1, 5);
        viewsWithIds.put(R.id.tab_2, 6);
        viewsWithIds.put(R.id.tab_img_2, 7);
        viewsWithIds.put(R.id.tv_main_dot, 8);
        viewsWithIds.put(R.id.tab_tv_2, 9);
        viewsWithIds.put(R.id.tab_5, 10);
        viewsWithIds.put(R.id.tab_img_5, 11);
        viewsWithIds.put(R.id.tab_tv_5, 12);
        viewsWithIds.put(R.id.tab_3, 13);
        viewsWithIds.put(R.id.tab_img_3, 14);
        viewsWithIds.put(R.id.tab_tv_3, 15);
        viewsWithIds.put(R.id.tab_4, 16);
        viewsWithIds.put(R.id.tab_img_4, 17);
        viewsWithIds.put(R.id.tv_message_num, 18);
        viewsWithIds.put(R.id.tab_tv_4, 19);
        viewsWithIds.put(R.id.iv_cube, 20);
    }

    //处理所有的View设置
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id; no variables exist.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock clears the pending state; no view needs
        // updating.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = -1L;

    public MainTabBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one more than the highest slot, 20, used by iv_cube.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }

    private MainTabBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Containers are passed in tab order 1 to 5, that is slots 3, 6, 13, 16 and 10, and images
        // and texts follow the same order. For example, tab_img_5 (slot 11) is the fifth ImageView
        // argument, and tv_main_dot and tv_message_num (8 and 18) come last.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[20]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[10]
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (ImageView) bindings[14]
                , (ImageView) bindings[17]
                , (ImageView) bindings[11]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[15]
                , (TextView) bindings[19]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[18]);

        // rootLayout is not declared in this class, so it is the superclass field set by the call
        // above; its tag can only be cleared after that call returns.
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind ensures that the scheduled executeBindings
            // sees work pending; hasPendingBindings reads the same word.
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
