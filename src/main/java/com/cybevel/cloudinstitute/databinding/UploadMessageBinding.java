/*
 * Binds a message-upload layout with two LinearLayouts, two included layouts and four id-tagged
 * views. mapBindings fills an eight-slot array. The two include bindings land in slots 2 and 3,
 * and the views in slots 4 to 7. Slot 3 and the views go to AbstractEmojiEditBinding, and the
 * title-bar binding in slot 2 is kept here as a contained child. invalidateAll(),
 * hasPendingBindings() and executeBindings() act on this binding's mDirtyFlags first, then on
 * mTitleBarBinding, then on the superclass's containedBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public class UploadMessageBinding extends AbstractEmojiEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size, 8, equals the array size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The first argument is the index of the parent view. titlebar_layout sits under slot 0
        // and its binding goes to slot 2.
        sIncludes.setIncludes(0, new String[]{"titlebar_layout"}, new int[]{2}, new int[]{R.layout.titlebar_layout});
        // include_upload_img sits under slot 1, linearSecond, and its binding goes to slot 3. The
        // constructor casts slot 3 to IncludeUploadImgBinding.
        sIncludes.setIncludes(1, new String[]{"include_upload_img"}, new int[]{3}, new int[]{R.layout.include_upload_img});
        sViewsWithIds = new SparseIntArray();
        // For example, tv_warning lands in bindings[5], which is cast to TextView and passed as
        // the last superclass argument.
        sViewsWithIds.put(R.id.addmsg, 4);
        sViewsWithIds.put(R.id.tv_warning, 5);
        sViewsWithIds.put(R.id.text_count, 6);
        sViewsWithIds.put(R.id.textview, 7);
    }

    /**
     * The binding of the included titlebar_layout. Every state method forwards to it, so it is set
     * in the constructor before invalidateAll() runs.
     */
    @Nullable
    private final TitleBarBinding mTitleBarBinding;
    // views
    @NonNull
    private final LinearLayout linearFirst;
    @NonNull
    private final LinearLayout linearSecond;
    private long mDirtyFlags = -1L;

    public UploadMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private UploadMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1. The argument order is edit text (4), upload-image binding (3),
        // then TextViews from slots 6, 7 and 5.
        super(bindingComponent, root, 1, (ContainsEmojiEditText) bindings[4], (IncludeUploadImgBinding) bindings[3], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[5]);
        this.mTitleBarBinding = (TitleBarBinding) bindings[2];
        // Stored first, then passed to setContainedBinding(), in that order.
        setContainedBinding(this.mTitleBarBinding);
        this.linearFirst = (LinearLayout) bindings[0];
        this.linearFirst.setTag(null);
        // Both layout views clear their inflation tags. They get no public fields because nothing
        // outside this class reads them.
        this.linearSecond = (LinearLayout) bindings[1];
        this.linearSecond.setTag(null);
        setRootTag(root);
        // Runs after mTitleBarBinding is assigned, because invalidateAll() calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks pending work; this binding uses 2.
            mDirtyFlags = 2L;
        }
        // Both children are dirtied before requestRebind(), so one pass refreshes all three
        // bindings.
        this.mTitleBarBinding.invalidateAll();
        this.containedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child keeps this binding pending, even with its own flag at zero.
        if (this.mTitleBarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.containedBinding.hasPendingBindings()) {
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The children run after the local flag is cleared, the title bar first and then the
        // superclass's containedBinding, matching the order in invalidateAll().
        executeBindingsOn(this.mTitleBarBinding);
        executeBindingsOn(this.containedBinding);
    }
}
