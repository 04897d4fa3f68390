/*
 * Binds a text entry layout with a LinearLayout root, an inner LinearLayout, an EditText, three
 * TextViews and two included layouts: a title bar and an image upload section. mapBindings fills
 * eight slots, placing the include bindings at slots 2 and 3 through the includes table and the
 * other views through viewsWithIds. invalidateAll, hasPendingBindings and executeBindings are
 * passed on to both include bindings, so they refresh with this one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class TextInputBinding extends ActivityAddmsgVipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Sized to 8, the slot count passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(8);
        // include_upload_img sits inside the view at slot 1, the inner LinearLayout, and its
        // binding goes to slot 3.
        includes.setIncludes(1
            , new String[] {"include_upload_img"}
            , new int[] {3}
            , new int[] {R.layout.include_upload_img});
        // titlebar_layout sits directly under the root at slot 0, and its binding goes to slot 2.
        includes.setIncludes(0
            , new String[] {"titlebar_layout"}
            , new int[] {2}
            , new int[] {R.layout.titlebar_layout});
        // The plain views take slots 4 to 7, after the root, inner layout and two includes.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.addmsg, 4);
        viewsWithIds.put(R.id.tv_warning, 5);
        viewsWithIds.put(R.id.text_count, 6);
        viewsWithIds.put(R.id.textview, 7);
    }
    // views
    @Nullable
    private final TitleBarBinding titleBar;
    @NonNull
    private final LinearLayout contentLayout;
        @NonNull
        private final LinearLayout bottomLayout;
    private long dirtyFlags = -1L;

    public TextInputBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private TextInputBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 puts the invalidate-all bit at 0x2; the upload include's binding
        // from slot 3 goes to the superclass, which holds it as includeUploadImg.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (com.cybevel.cloudinstitute.databinding.IncludeUploadImgBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.titleBar = (TitleBarBinding) bindings[2];
        // Makes this binding the title bar's container, so a rebind the title bar requests goes
        // through this binding.
        setContainedBinding(this.titleBar);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        // Slot 1 is the inner LinearLayout that holds the upload include.
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one local field slot uses bit 0, so invalidate-all is the next bit: 1 << 1 =
                // 0x2.
                dirtyFlags = 0x2L;
        }
        // The includes keep their own flags, so each is invalidated as well, or its views would
        // not refresh.
        titleBar.invalidateAll();
        includeUploadImg.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if this binding or either include still has work, checking this binding
        // first.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (includeUploadImg.hasPendingBindings()) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The title bar runs before the upload include, each only doing work if its own flags are
        // set.
        executeBindingsOn(titleBar);
        executeBindingsOn(includeUploadImg);
    }
}
