/*
 * Binds the subject picker layout. mapBindings fills a seven-slot array with the root in slot 0
 * and six tagged IDs in slots 1 to 6, and the constructor casts each slot for SubjectBaseBinding.
 * The binding accepts no variables and watches no observable fields, so the dirty flag only
 * records a requested rebind, which executeBindings clears.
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

import com.cybevel.cloudinstitute.R;

public class SubjectBinding extends SubjectBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Rows and icons alternate: odd slots hold layouts and even slots hold icons. For example,
        // R.id.iv_english is slot 4, which is cast to ImageView and passed first as englishIcon.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rl_politics, 1);
        viewsWithIds.put(R.id.iv_politics, 2);
        viewsWithIds.put(R.id.rl_english, 3);
        viewsWithIds.put(R.id.iv_english, 4);
        viewsWithIds.put(R.id.rl_math, 5);
        viewsWithIds.put(R.id.iv_math, 6);
    }

    /**
     * -1 sets every bit, so the binding is pending from the start.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public SubjectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private SubjectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the icons first, so the slots go 4, 6, 2 for the icons and
        // then 3, 5, 1 for the layouts.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[6]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit stands for a full rebind, which requestRebind then schedules.
            dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable ID is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock. No view changes.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
