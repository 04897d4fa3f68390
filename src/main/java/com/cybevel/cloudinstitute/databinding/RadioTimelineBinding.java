/*
 * Binds a timeline layout with a LinearLayout root, a RadioGroup holding two RadioButtons, and a
 * bottom View. mapBindings fills five slots from viewsWithIds and the private constructor casts
 * them into the base fields. No variables exist, so the flag methods only track the invalidate-all
 * bit until executeBindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cybevel.cloudinstitute.R;

public class RadioTimelineBinding extends RadioTimelineBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * rgTimeLine, rbtAll, rbtAttention and viewBottom take slots 1 to 4; the root takes slot 0,
     * giving the count of 5.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rgTimeLine, 1);
        viewsWithIds.put(R.id.rbtAll, 2);
        viewsWithIds.put(R.id.rbtAttention, 3);
        viewsWithIds.put(R.id.viewBottom, 4);
    }
    private long dirtyFlags = -1L;

    public RadioTimelineBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private RadioTimelineBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout from slot 0 is passed as the third argument, so the base class
        // exposes the root publicly as rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RadioGroup) bindings[1]
            , (android.view.View) bindings[4]
            );
        // Clears the layout's tag on the root before setRootTag tags it with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks invalidate-all since there are no local fields.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock turns hasPendingBindings false; nothing else is applied.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
