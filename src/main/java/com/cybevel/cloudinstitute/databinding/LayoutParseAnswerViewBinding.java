/*
 * Binding for layout_parse_answer_view. It finds the root and five views with ids in one walk of
 * the tree and forwards the five views, cast in slot order, to the ParseAnswerViewBinding
 * constructor. Only the root LinearLayout is kept in a field of this class. The layout has no
 * variables or observed fields, so a rebind only clears the single dirty bit that invalidateAll
 * sets.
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

/**
 * Binding of layout_parse_answer_view.
 */
public class LayoutParseAnswerViewBinding extends ParseAnswerViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts take part in the walk.
        sIncludes = null;
        // Slot numbers follow the put order here, not the names: llayout02 takes slot 2 and
        // llayout01 slot 4. Each number must line up with the cast applied to the same bindings
        // index in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_icon, 1);
        sViewsWithIds.put(R.id.llayout02, 2);
        sViewsWithIds.put(R.id.tv_error_feedback, 3);
        sViewsWithIds.put(R.id.llayout01, 4);
        sViewsWithIds.put(R.id.rl_share, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit set at first, so work is reported as pending until the first rebind.
     */
    private long mDirtyFlags = -1L;

    public LayoutParseAnswerViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is root slot 0 plus the five slots mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutParseAnswerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are evaluated before the superclass constructor runs, so a view of the wrong type
        // throws ClassCastException before any field is assigned.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag, and setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 0x1 and schedules a rebind that does nothing but clear it.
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
        // No variables are declared, so all ids are rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag; there are no view updates to perform.
            mDirtyFlags = 0;
        }
    }
}
