/*
 * Concrete holder for the publishing layout. A static include table places four included layouts
 * under the view in slot 1, with their bindings in slots 2 to 5. Ten further ids take slots 6 to
 * 15, so mapBindings fills a sixteen-slot array with slot 0 as the root. invalidateAll resets this
 * holder and all four includes, and hasPendingBindings asks this holder first and then each
 * include. executeBindings clears its own flags and then runs the includes' pending bindings. No
 * variables or observed fields are declared.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.shuyu.textutillib.RichEditText;

/**
 * Concrete holder for the publish screen. Its dirty flags start at -1, so the state reads as
 * pending until invalidateAll runs.
 */
public class DynamicPublishBindingImpl extends DynamicPublishBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include table is sized 16 to match the slot count passed to mapBindings. setIncludes
        // ties parent slot 1 to the four layout names, their slots 2 to 5 and their layout
        // resources, and all three arrays must keep the same order.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, new String[]{"include_add_picture", "include_dynamic_chapter", "include_dynamic_check", "include_dynamic_switch"}, new int[]{2, 3, 4, 5}, new int[]{R.layout.include_add_picture, R.layout.include_dynamic_chapter, R.layout.include_dynamic_check, R.layout.include_dynamic_switch});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgDynamicBack, 6);
        sViewsWithIds.put(R.id.tvDynamicTitle, 7);
        sViewsWithIds.put(R.id.tvDynamicRight, 8);
        sViewsWithIds.put(R.id.view_titlebar, 9);
        sViewsWithIds.put(R.id.rich_edit_text, 10);
        sViewsWithIds.put(R.id.relVideo, 11);
        sViewsWithIds.put(R.id.imgVideo, 12);
        sViewsWithIds.put(R.id.imgVideoDel, 13);
        sViewsWithIds.put(R.id.tv_indicate_someone, 14);
        sViewsWithIds.put(R.id.tv_topic_dynamic, 15);
    }

    private long dirtyFlags = -1L;


    public DynamicPublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DynamicPublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count given to ViewDataBinding, yet onFieldChange still returns
        // false for every field. Slots 2 to 5 are cast to binding types, so each included layout
        // must produce that binding class or the cast fails at runtime.
        super(bindingComponent, root, 4
                , (ImageView) bindings[6]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (RecyclerBindingBase2) bindings[2]
                , (MenuItemBindingBase) bindings[3]
                , (IncludeDynamicCheckBinding) bindings[4]
                , (IncludeDynamicSwitchBinding) bindings[5]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[11]
                , (RichEditText) bindings[10]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (View) bindings[9]
        );
        // Only slot 1, the include parent, and slot 0, the root, have their tags cleared here.
        // Views found by id keep theirs.
        this.linearLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Reset sets the single bit 0x10. Any nonzero value makes hasPendingBindings report pending work.
            dirtyFlags = 0x10L;
        }
        // The includes are reset along with this holder, so hasPendingBindings also finds them pending.
        includeAddPicture.invalidateAll();
        includeDynamicChapter.invalidateAll();
        includeDynamicCheck.invalidateAll();
        includeDynamicSwitch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This holder's own flags are checked first. The includes are queried only when those
            // flags are zero, and hasPendingBindings returns false only if all four are clean as well.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeAddPicture.hasPendingBindings()) {
            return true;
        }
        if (includeDynamicChapter.hasPendingBindings()) {
            return true;
        }
        if (includeDynamicCheck.hasPendingBindings()) {
            return true;
        }
        if (includeDynamicSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout, and none are passed on to the includes, so
        // every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change in any of the four local field slots never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: after invalidateAll the flags read 0x10 and each include is pending. This pass
        // zeroes the 0x10 bit, then executeBindingsOn runs each include's pending bindings, after
        // which hasPendingBindings can return false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each include is passed to executeBindingsOn in the same order it was registered.
        executeBindingsOn(this.includeAddPicture);
        executeBindingsOn(this.includeDynamicChapter);
        executeBindingsOn(this.includeDynamicCheck);
        executeBindingsOn(this.includeDynamicSwitch);
    }
}
